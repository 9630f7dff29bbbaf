package clicks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

/**
 * A click listener shared by several screens; `kind` picks the branch: 2 is ProductDetailActivity's
 * size button (scrolls to the sizes), 3 closes the dialog it was made for.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RetryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                ((ProductDetailActivity) target).scrollToSizeChart();
                break;
            case 3:
                ((MaterialDialog) target).dismiss();
                break;
        }
    }
}
