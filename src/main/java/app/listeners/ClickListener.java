/*
 * Dispatches clicks to one of several screen actions by the integer type, casting the untyped
 * target to the screen that type expects. Type 0 is the main toolbar button: it toggles the start
 * drawer when toolbarLight is set and otherwise acts as Back. Type 1 asks the combine detail view
 * model to refresh, 2 adds the product to the cart, 3 submits login, and every other type closes
 * the register dialog.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.app.sefamerve.fragment.register.RegisterFragment;


public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // toolbarLight chooses between drawer toggling and back navigation.
                if (mainActivity.toolbarLight) {
                    DrawerLayout drawerLayout = (DrawerLayout) mainActivity.findViewById(R.id.drawerLayout);
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        // Opening needs the drawer view; without one openDrawer's
                        // IllegalArgumentException names the gravity.
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                } else {
                    mainActivity.onBackPressed();
                }
                break;
            case 1:
                CombineDetailActivity combineActivity = (CombineDetailActivity) this.target;
                combineActivity.getViewModel().refresh();
                // The pending-refresh flag is cleared right after the refresh request, so it does
                // not trigger another one.
                combineActivity.needsRefresh = false;
                break;
            case 2:
                ProductDetailActivity productActivity = (ProductDetailActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productActivity, "this$0");
                // The go-to-cart flag is cleared before the product is added to the cart, so the
                // result shows the added dialog.
                productActivity.goToCartAfterAdd = false;
                productActivity.addToCart();
                break;
            case 3:
                LoginFragment.onLoginClicked((LoginFragment) this.target, view);
                break;
            default:
                // Catches every type other than 0 to 3, so the target must then be a
                // RegisterFragment.
                RegisterFragment.onDialogDismissClicked((RegisterFragment) this.target, view);
        }

    }
}
