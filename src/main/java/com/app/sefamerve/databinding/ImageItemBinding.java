/*
 * Binding for one picture of a product card's slider. imageView is found once in the constructor,
 * and the ImageResponse item arrives through setItem or setVariable; nothing here loads the image,
 * since executeBindings is empty.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ImageResponse;

/** Hand-written binding for item_product_image.xml, one picture of a product card's slider. */
public class ImageItemBinding extends ViewDataBinding {
    @NonNull public final ImageView imageView;
    @Nullable private ImageResponse item;

    public ImageItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        imageView = root.findViewById(R.id.imageView);
        setRootTag(root);
    }

    @Nullable public ImageResponse getItem() { return item; }
    public void setItem(@Nullable ImageResponse item) { this.item = item; }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Any variable id is accepted as long as the value is an ImageResponse. Passing null returns
     * false and leaves the current item unchanged, while setItem(null) does clear it.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof ImageResponse)) return false;
        setItem((ImageResponse) value);
        return true;
    }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
