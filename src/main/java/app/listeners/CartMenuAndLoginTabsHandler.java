package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.app.sefamerve.App;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The main toolbar's menu: the cart item loads the basket, which then opens (or says it is empty).
 * On the login screen it names the tabs: page 0 login, page 1 register.
 */
public final class CartMenuAndLoginTabsHandler implements Toolbar.OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public CartMenuAndLoginTabsHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity activity = (MainActivity) target;
        if (item.getItemId() != R.id.toolbar_shopping_cart) return false;
        // cleared so that the cart response opens the cart link again
        activity.refreshBasket = false;
        activity.getViewModel().loadBasket();
        return true;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? App.getTranslations().getLogin_login_tab() : App.getTranslations().getRegister_form_register_btn());
    }
}
