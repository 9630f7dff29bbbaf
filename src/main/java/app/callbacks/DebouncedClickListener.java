package app.callbacks;

import android.os.SystemClock;
import android.view.View;

import app.ui.listeners.ProductOptionClickListener;
import com.app.sefamerve.api.response.OptionValueResponse;

import java.util.WeakHashMap;

/**
 * Drops a repeat click on the same view that comes within intervalMillis of its previous click.
 * Views are held as weak keys, so views that are no longer used are not kept alive by this map.
 */
public abstract class DebouncedClickListener implements View.OnClickListener{

//    lastClick time in milliseconds
    public WeakHashMap lastClickTimes;
    public final long intervalMillis;

    public DebouncedClickListener() {
//        ignore clicks on a view within 2 seconds of its previous click
        this.intervalMillis = 2000L;
//        stores the time of the last click
        this.lastClickTimes = new WeakHashMap();
    }

    @Override
    public final void onClick(View view) {
//        get the time of the last click
        Long lastClickTime = (Long) this.lastClickTimes.get(view);
//        current uptime in milliseconds
        long timeInMilliseconds = SystemClock.uptimeMillis();
//        we add this current clicked view to history
        this.lastClickTimes.put(view, timeInMilliseconds);
        // The time is stored before this check, so even a dropped click restarts the window. A
        // click exactly 2000 ms later is still dropped, because only a gap greater than
        // intervalMillis gets through.
        if (lastClickTime != null && (!(Math.abs(timeInMilliseconds - lastClickTime) > this.intervalMillis))) {
            return;
        } else {
//            this listener is always the product option listener subclass
            ProductOptionClickListener listener = (ProductOptionClickListener) this;
            OptionValueResponse optionValue = listener.holder.getBinding().optionValue;
            kotlin.jvm.internal.Intrinsics.checkNotNull(optionValue);
            // An option value with quantity zero is not selected.
            if (optionValue.getQuantity() != 0) {
                listener.activity.selectOptionValue(optionValue.getProduct_option_value_id());
            }
        }
    }
}
