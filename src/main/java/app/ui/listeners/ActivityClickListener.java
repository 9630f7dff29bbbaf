/*
 * Click handler for the product detail screen whose action depends on type: 0 closes the activity,
 * and any other value scrolls the page toward the colour options.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;

    public final ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            default:
                {
                    // scroll down to the colour options
                    int scrollOffset = Math.abs(((ScrollView) activity.findViewById(R.id.scrollView)).getHeight()
                            - ((RecyclerView) activity.findViewById(R.id.colorOptionsRecyclerView)).getBottom());
                    // The offset is the absolute gap between the scroll view height and the bottom
                    // of the colour list. For example, a height of 1200 and a bottom of 1500 give
                    // 300, so the view scrolls to y = 300.
                    com.blankj.utilcode.util.LogUtils.d("SCROLL_SIZE", scrollOffset);
                    ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        // smoothScrollTo animates the move instead of jumping, and x stays 0.
                        scrollView.smoothScrollTo(0, scrollOffset);
                    }
                    break;
                }
        }
    }

    public ActivityClickListener(ProductDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
