/*
 * Routes one LiveData emission to a screen chosen by kind, casting target and value to that
 * screen's types. Kind 2 copies a loaded product into the detail activity's lists and views, then
 * refreshes their adapters. Kind 0 hands the photo-search result to the activity's shared
 * screen-event handling and then opens the returned link. Kind 3 replaces the splash with the main
 * screen. Any other kind does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.ImageSearchResponse;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.app.sefamerve.api.response.ProductResponse;

import java.util.ArrayList;
import java.util.List;

import network.Resource;
import util.RequestQueryUtils;

import base.BaseActivity;

/**
 * A screen's response observer; `kind` picks the branch: 2 is ProductDetailActivity, whose product
 * has loaded: it fills the page, its lists and the favourite icon; 3 is SplashActivity, which goes on
 * to the main screen with the extras it gathered once the start-up job is done.
 */
public final class ResponseObserver implements Observer {
    public final int kind;
    public final Object target;

    public ResponseObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 2: {
                ProductDetailActivity activity = (ProductDetailActivity) target;
                Resource resource = (Resource) value;
                ProductResponse response = (ProductResponse) resource.data;
                // An error is shown for an ERROR status and also for a SUCCESS whose body is null
                // or unsuccessful. For example, SUCCESS with isSuccess() false shows the error and
                // stops before the page is touched.
                if (resource.status == Resource.Status.ERROR || (resource.status == Resource.Status.SUCCESS
                        && (response == null || !response.isSuccess()))) {
                    RequestQueryUtils.showError(resource, activity);
                    return;
                }
                // Any other status, such as loading, leaves the page as it is.
                if (resource.status != Resource.Status.SUCCESS) return;
                ProductModelResponse product = response.getProduct();
                activity.productResponse = product;
                ((TextView) activity.findViewById(R.id.productNameTextView)).setText(product.getName());
                ((TextView) activity.findViewById(R.id.productPriceTextView)).setText(product.getPrice());
                activity.findViewById(R.id.productSoldOutTextView).setVisibility(product.getInstock() ? View.GONE : View.VISIBLE);
                // Each list is cleared and refilled in place, so adapters that hold these same
                // list objects see the new rows. A null source leaves its list empty rather than
                // keeping the old rows.
                fill(activity.getImages(), product.getImages());
                fill(activity.getOptions(), product.getOptions() == null ? null : product.getOptions().getProduct_option_value());
                fill(activity.getSimilarProducts(), product.getSimilar_products());
                fill(activity.getRelatedProducts(), product.getRelated_products());
                fill(activity.getRecommendedProducts(), product.getRecommended_products());
                fill(activity.getComments(), product.getComments());
                fill(activity.getAttributes(), product.getAttributes());
                fill(activity.getModelSizes(), product.getModel_sizes() == null ? null : product.getModel_sizes().getModel_sizes_attributes());
                // The adapters are refreshed only after every list has been filled, so each one
                // reads complete data.
                for (int id : new int[]{R.id.bodyAndMeasureRecyclerView, R.id.colorOptionsRecyclerView,
                        R.id.relatedProductsRecyclerView, R.id.recommendedProductsRecyclerView, R.id.commentsRecyclerView}) {
                    ((RecyclerView) activity.findViewById(id)).getAdapter().notifyDataSetChanged();
                }
                activity.sliderImageAdapter.notifyDataSetChanged();
                // The flag is stored on the activity first, and the icon is then drawn from that
                // stored value.
                activity.isFavorite = product.getIs_favorite();
                activity.updateFavoriteIcon(activity.isFavorite);
                break;
            }
            case 0: {
                // MainActivity's photo search: a failed upload is reported, an answer opens its link.
                Resource resource = (Resource) value;
                ((BaseActivity) this.target).observeScreenEvent(resource);
                ImageSearchResponse response = (ImageSearchResponse) resource.data;
                if (resource.status == Resource.Status.SUCCESS && response.isSuccess()) {
                    RequestQueryUtils.openLink(response.getLink(), (MainActivity) target, null);
                }
                return;
            }
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The splash finishes right after it starts the main intent, so Back does not lead
                // back to it.
                splashActivity.startActivity(splashActivity.getMainIntent());
                splashActivity.finish();
                return;
        }
    }

    /**
     * Replaces the contents of list with items but keeps the same list object, which is what lets
     * the adapters above see the change.
     */
    private static <T> void fill(ArrayList<T> list, List<T> items) {
        list.clear();
        if (items != null) list.addAll(items);
    }
}
