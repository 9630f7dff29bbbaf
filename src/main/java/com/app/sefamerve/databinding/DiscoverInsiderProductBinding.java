/*
 * Row binding for a recommended-products section. It resolves a title TextView and a RecyclerView
 * from the root once, and stores a RelatedProductResponseList supplied by either
 * setRelatedProductList or setVariable; no view is filled here.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.RelatedProductResponseList;

public class DiscoverInsiderProductBinding extends PlainBinding {
    public final TextView recommendedProductsTextView;
    public final RecyclerView recommendedProductsRecyclerView;
    private RelatedProductResponseList relatedProductList;

    public DiscoverInsiderProductBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recommendedProductsTextView = root.findViewById(R.id.recommendedProductsTextView);
        recommendedProductsRecyclerView = root.findViewById(R.id.recommendedProductsRecyclerView);
    }

    public RelatedProductResponseList getRelatedProductList() { return relatedProductList; }
    public void setRelatedProductList(RelatedProductResponseList list) { this.relatedProductList = list; }

    /**
     * Ignores variableId and accepts any RelatedProductResponseList. A null value or another type
     * returns false and keeps the previous list, because instanceof is false for null.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof RelatedProductResponseList)) return false;
        setRelatedProductList((RelatedProductResponseList) value);
        return true;
    }
}
