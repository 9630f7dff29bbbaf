package app.ui.listeners;

import android.view.View;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.facebook.login.DeviceAuthDialog;

import java.lang.reflect.Method;

/**
 * Type 0 expects a ProductDetailActivity and shows tab1 in place of tab2. Any other type passes
 * the object to DeviceAuthDialog.poll, so it must be that class.
 */
public final class TabVisibilityRunnable implements Runnable {
    public final int type;

    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                    productDetailActivity.findViewById(R.id.tab1).setVisibility(View.VISIBLE);
                    // GONE also frees tab2's space in the layout, which INVISIBLE would not.
                    productDetailActivity.findViewById(R.id.tab2).setVisibility(View.GONE);
                    productDetailActivity.findViewById(R.id.tab1).requestLayout();
                    break;
                }
            default:
                // the dialog's scheduled poll: DeviceAuthDialog.poll() is private in the SDK
                try {
                    Method poll = DeviceAuthDialog.class.getDeclaredMethod("poll");
                    poll.setAccessible(true);
                    poll.invoke((DeviceAuthDialog) this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }

    }

    public TabVisibilityRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
