/*
 * Switches a size chart dialog to its size tab. It selects the size button, deselects the inch
 * button, sets their text colours and loads the product's size chart image into the PhotoView. It
 * mirrors InchChartTabListener and differs only in which tab is selected and which link is loaded.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;

import com.blankj.utilcode.util.ScreenUtils;

public final class SizeChartTabListener implements View.OnClickListener {
    public final Button sizeChartButton;
    public final Button inchChartButton;
    public final View customView;
    public final ProductDetailActivity activity;
    public final PhotoView imageView;

    @Override
    public final void onClick(View view) {
        sizeChartButton.setSelected(true);
        inchChartButton.setSelected(false);
        // The selected tab is white. The other tab gets the purple text colour.
        sizeChartButton.setTextColor(Color.WHITE);
        inchChartButton.setTextColor(Color.parseColor("#51305E"));
        // Glide.with(customView) ties the request to that view's lifecycle.
        RequestManager requestManager = Glide.with(customView);
        ProductModelResponse response = activity.productResponse;
        // A missing productResponse hands Glide a null model rather than throwing a
        // NullPointerException here.
        RequestBuilder<Drawable> request = requestManager.load(response == null ? null : response.getSize_chart_link());
        // The image is requested as a square of the screen width, for example 1080 x 1080 on a
        // screen 1080 pixels wide.
        int size = ScreenUtils.getScreenWidth();
        request.override(size, size).into(imageView);
    }

    public SizeChartTabListener(Button sizeChartButton, Button inchChartButton, View customView, ProductDetailActivity activity, PhotoView imageView) {
        this.sizeChartButton = sizeChartButton;
        this.inchChartButton = inchChartButton;
        this.customView = customView;
        this.activity = activity;
        this.imageView = imageView;
    }
}
