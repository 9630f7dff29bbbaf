package clicks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.sefamerve.activity.noservice.NoServiceActivity;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * A click listener shared by several screens; `kind` picks the branch: 1 is NoServiceActivity's
 * retry button, 2 is ProductDetailActivity's size button, 3 closes the dialog it was made for.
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
            case 1:
                // retry the start-up: the launcher (splash) screen loads the settings again
                ActivityUtils.startLauncherActivity();
                ((NoServiceActivity) this.target).finish();
                return;
            case 2:
                ((ProductDetailActivity) this.target).scrollToSizeChart();
                return;
            case 3:
                ((MaterialDialog) this.target).dismiss();
                return;
        }
    }
}
