/*
 * Binding for a colour option row: imageView is resolved from the root, and setVariable stores a
 * SimilarProduct in the public item field without touching the image.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.ImageView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.SimilarProduct;

public class ItemColoroptionsBinding extends PlainBinding {
    public final ImageView imageView;
    public SimilarProduct item;

    public ItemColoroptionsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imageView = root.findViewById(R.id.imageView);
    }

    /**
     * The variable id is not checked; only the value's type decides.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof SimilarProduct)) return false;
        item = (SimilarProduct) value;
        return true;
    }
}
