/*
 * A LiveData observer tied to one target object; each Boolean it receives shows or hides that
 * activity's progress bar, and any kind other than 1 ignores every change.
 */
package productdetail;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

/**
 * Kind 1: shows the progress bar of a ProductDetailActivity while its product loads.
 */
public final class ProgressObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;

    public ProgressObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean loading) {
        switch (kind) {
            // True makes the bar visible and false sets it GONE, so it takes no layout space; a
            // null value fails when it is unboxed.
            case 1:
                ((ProductDetailActivity) target).findViewById(R.id.progressBar).setVisibility(loading ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
