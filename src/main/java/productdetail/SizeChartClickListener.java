/*
 * Builds the size-chart dialog when the product page's button is clicked. It inflates the dialog
 * layout, finds its two tab buttons and the zoomable chart image, gives each button a tab
 * listener, selects the cm tab, then shows the dialog.
 */
package productdetail;

import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.github.chrisbanes.photoview.PhotoView;

import app.ui.listeners.InchChartTabListener;
import app.ui.listeners.SizeChartTabListener;
import app.ui.listeners.TabVisibilityRunnable;

/**
 * Kind 1: opens the size chart of a ProductDetailActivity in a dialog with a cm and an inch tab,
 * the cm tab selected.
 */
public final class SizeChartClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SizeChartClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ProductDetailActivity activity = (ProductDetailActivity) target;
                MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
                // The view argument is null and a layout resource is passed, so the dialog
                // inflates dialog_size_chart itself; getCustomView below reads that inflated view.
                DialogCustomViewExtKt.customView(dialog, R.layout.dialog_size_chart, null, false, false, false, false);
                View chartView = DialogCustomViewExtKt.getCustomView(dialog);
                Button sizeChartButton = chartView.findViewById(R.id.sizeChartButton);
                Button inchChartButton = chartView.findViewById(R.id.inchChartButton);
                PhotoView chartImageView = chartView.findViewById(R.id.chartImageView);
                // Both tab listeners receive both buttons, the dialog view, the activity and the
                // image, and a new pair is made for every dialog opened.
                sizeChartButton.setOnClickListener(new SizeChartTabListener(sizeChartButton, inchChartButton, chartView, activity, chartImageView));
                inchChartButton.setOnClickListener(new InchChartTabListener(sizeChartButton, inchChartButton, chartView, activity, chartImageView));
                // Clicking programmatically runs the cm tab's listener now, before the dialog is
                // visible, so it opens on that tab.
                sizeChartButton.performClick();
                // Posting queues the runnable on the main thread, so it runs only after this
                // handler, including the show below, has returned.
                chartView.post(new TabVisibilityRunnable(activity, 0));
                dialog.show();
                break;
            }
        }
    }
}
