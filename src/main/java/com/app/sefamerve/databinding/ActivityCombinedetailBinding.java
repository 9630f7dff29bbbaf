/*
 * Holds the combine detail page's view model, which may be null; setting it updates no view
 * because executeBindings is empty.
 */
package com.app.sefamerve.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import combine.CombineDetailViewModel;

/** Hand-written binding for activity_combinedetail.xml: the page's view model. */
public class ActivityCombinedetailBinding extends ViewDataBinding {
    @Nullable private CombineDetailViewModel model;

    public ActivityCombinedetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Nullable public CombineDetailViewModel getModel() { return model; }
    public void setModel(@Nullable CombineDetailViewModel model) { this.model = model; }

    @Override protected void executeBindings() { }
    /**
     * Unlike most bindings here, this does not call requestRebind, so invalidating schedules
     * nothing.
     */
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Every variable id is refused, so generic setVariable calls leave the model unset and only
     * setModel stores it.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
