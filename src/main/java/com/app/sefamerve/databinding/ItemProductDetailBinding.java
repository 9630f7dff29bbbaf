/*
 * Binding for a product attribute row with name and values TextViews; setVariable stores an
 * AttributeResponse in item and fills neither view.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.AttributeResponse;

public class ItemProductDetailBinding extends PlainBinding {
    public final TextView attributeNameView;
    public final TextView attributeValuesView;
    public AttributeResponse item;

    public ItemProductDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        attributeNameView = root.findViewById(R.id.attributeNameView);
        attributeValuesView = root.findViewById(R.id.attributeValuesView);
    }

    /**
     * Null or any other type returns false and keeps the previous item.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof AttributeResponse)) return false;
        item = (AttributeResponse) value;
        return true;
    }
}
