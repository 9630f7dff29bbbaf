/*
 * Binds one filter or sort value row. The constructor finds the name and check-mark text views and
 * marks the binding dirty. setItem, or setVariable, stores a FilterItemResponse and requests a
 * rebind. executeBindings then writes the value's text, and a fixed character into checkedText
 * when the value is selected. hasPendingBindings reports the dirty flag, which invalidateAll
 * raises and executeBindings clears.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.FilterItemResponse;

/** Hand-written binding for item_sort.xml, a sort or filter value with its check mark. */
public class ItemSortBinding extends ViewDataBinding {
    @NonNull public final TextView name;
    @NonNull public final TextView checkedText;
    @Nullable private FilterItemResponse item;
    private boolean dirty;

    public ItemSortBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        name = root.findViewById(R.id.name);
        checkedText = root.findViewById(R.id.checkedText);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable public FilterItemResponse getItem() { return item; }

    public void setItem(@Nullable FilterItemResponse item) {
        this.item = item;
        invalidateAll();
    }

    @Override protected void executeBindings() {
        // The flag is cleared before the null check, so a null item still counts as bound.
        dirty = false;
        if (item == null) return;
        name.setText(item.getValue());
        checkedText.setText(item.get_isSelected() ? "\uf058" : "");
    }
    @Override public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int variableId, Object value) {
        // Any FilterItemResponse is accepted, whatever variableId is; other values, including
        // null, return false and leave the item unchanged.
        if (!(value instanceof FilterItemResponse)) return false;
        setItem((FilterItemResponse) value);
        return true;
    }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
