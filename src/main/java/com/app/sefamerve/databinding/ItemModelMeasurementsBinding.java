/*
 * Binding for one model-measurement row. Title and description TextViews are found from the root,
 * and a ModelSizesAttributeResponse is kept in the public item field without being shown by this
 * class.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ModelSizesAttributeResponse;

public class ItemModelMeasurementsBinding extends PlainBinding {
    public final TextView titleView;
    public final TextView descriptionView;
    public ModelSizesAttributeResponse item;

    public ItemModelMeasurementsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        titleView = root.findViewById(R.id.titleView);
        descriptionView = root.findViewById(R.id.descriptionView);
    }

    /**
     * Checks the type only; the variable id is ignored.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof ModelSizesAttributeResponse)) return false;
        item = (ModelSizesAttributeResponse) value;
        return true;
    }
}
