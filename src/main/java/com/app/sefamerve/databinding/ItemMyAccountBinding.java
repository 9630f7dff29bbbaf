/*
 * Binding for an account menu row that finds nameView once and stores a MenuItemResponse. Unlike
 * most bindings here, it dispatches setVariable on the BR.item id, and it never writes the item
 * into nameView.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.app.sefamerve.BR;
import com.app.sefamerve.R;
import com.app.sefamerve.api.response.MenuItemResponse;

/** Hand-written binding for item_myaccount.xml: variable item, view nameView. */
public class ItemMyAccountBinding extends ViewDataBinding {
    public final TextView nameView;
    private MenuItemResponse item;

    public ItemMyAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        nameView = root.findViewById(R.id.nameView);
        setRootTag(root);
    }

    public MenuItemResponse getItem() { return item; }
    public void setItem(MenuItemResponse item) { this.item = item; }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Any other id returns false. With BR.item the value is cast without a check, so a
     * non-MenuItemResponse throws ClassCastException, while null is accepted and clears item.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.item) return false;
        setItem((MenuItemResponse) value);
        return true;
    }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
