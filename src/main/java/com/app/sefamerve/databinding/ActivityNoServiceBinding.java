/*
 * Binding for the no-service screen that stores a NoServiceViewModel. setViewModel updates no
 * view, since executeBindings is empty and hasPendingBindings always reports false.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import noservice.NoServiceViewModel;

/** Hand-written binding for activity_no_service.xml: variable viewModel. */
public class ActivityNoServiceBinding extends ViewDataBinding {
    private NoServiceViewModel viewModel;

    /**
     * The third super argument, zero, matches onFieldChange ignoring everything: no observable
     * fields are tracked.
     */
    public ActivityNoServiceBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public NoServiceViewModel getViewModel() { return viewModel; }
    public void setViewModel(NoServiceViewModel viewModel) { this.viewModel = viewModel; }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Rejects every variable, so the view model only arrives through setViewModel.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
