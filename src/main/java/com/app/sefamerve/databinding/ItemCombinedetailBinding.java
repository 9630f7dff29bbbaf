package com.app.sefamerve.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Hand-written binding for the combine page's rows (item_combinedetail_viewpager_holder,
 * item_combinedetail_product, item_combinedetail_bottom_buttons): it keeps the row's item; the
 * row's binder fills the views.
 */
public class ItemCombinedetailBinding extends ViewDataBinding {
    @Nullable public Object item;

    public ItemCombinedetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) {
        item = value;
        return true;
    }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
