/*
 * Binding for a related-product card. The constructor resolves the image view and the name, market
 * price and price TextViews once, and the RelatedProductResponse is held through setItem or
 * setVariable without being drawn into those views here.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.RelatedProductResponse;

public class ItemRelatedProductBinding extends PlainBinding {
    public final ImageView productImageView;
    public final TextView nameTextView;
    public final TextView priceMarketTextView;
    public final TextView priceTextView;
    private RelatedProductResponse item;

    public ItemRelatedProductBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        productImageView = root.findViewById(R.id.productImageView);
        nameTextView = root.findViewById(R.id.nameTextView);
        priceMarketTextView = root.findViewById(R.id.priceMarketTextView);
        priceTextView = root.findViewById(R.id.priceTextView);
    }

    public RelatedProductResponse getItem() { return item; }
    public void setItem(RelatedProductResponse item) { this.item = item; }

    /**
     * The value's type, not variableId, decides acceptance; null returns false and leaves the
     * current item in place.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof RelatedProductResponse)) return false;
        setItem((RelatedProductResponse) value);
        return true;
    }
}
