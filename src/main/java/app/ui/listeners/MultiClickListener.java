/*
 * Click handler whose action and target class depend on type. Type 0 adds the product to the cart
 * and asks for the cart to open afterwards, 1 dismisses a dialog and 2 closes a web view activity.
 * Type 3 forwards the click to a LoginFragment handler, and any other value to a RegisterFragment
 * handler.
 */
package app.ui.listeners;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.activity.webview.WebViewActivity;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.app.sefamerve.fragment.register.RegisterFragment;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    ProductDetailActivity productDetailActivity = (ProductDetailActivity) target;
                    // The flag must be set before addToCart so that AuthResultObserver type 0, on
                    // a successful add, loads the cart instead of showing the added dialog.
                    productDetailActivity.goToCartAfterAdd = true;
                    productDetailActivity.addToCart();
                    break;
                }
            case 1:
                {
                    ((MaterialDialog) target).dismiss();
                    break;
                }
            case 2:
                {
                    ((WebViewActivity) target).finish();
                    break;
                }
            case 3:
                LoginFragment.onTestScreenClicked((LoginFragment) target, view);
                break;
            default:
                RegisterFragment.onDialogCloseClicked((RegisterFragment) target, view);
                break;
        }

    }

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
