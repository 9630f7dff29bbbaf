package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;

/** The main toolbar's menu: the cart item loads the basket, which then opens (or says it is empty). */
public final class AuthCallbackHandler implements Toolbar.OnMenuItemClickListener {
    public final Object target;

    public AuthCallbackHandler(Object target) {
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
}
