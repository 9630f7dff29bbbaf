package productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;

/**
 * Kind 1: the favourite button of a ProductDetailActivity adds the product to the favourites, or
 * removes it when it is one already.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FavoriteClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ProductDetailActivity activity = (ProductDetailActivity) target;
                ProductModelResponse product = activity.productResponse;
                if (product != null) activity.getViewModel().favorite(product.getProduct_id(), !activity.isFavorite);
                break;
            }
        }
    }
}
