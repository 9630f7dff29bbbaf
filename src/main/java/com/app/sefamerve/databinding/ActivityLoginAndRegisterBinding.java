/*
 * Binding for the login and register screen that keeps a LoginAndRegisterViewModel set through
 * setViewModel. It observes no fields and binds nothing, so the view model is only a stored
 * reference for getViewModel callers.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import loginandregister.LoginAndRegisterViewModel;

/** Hand-written binding for activity_loginandregister.xml: variable viewModel. */
public class ActivityLoginAndRegisterBinding extends ViewDataBinding {
    private LoginAndRegisterViewModel viewModel;

    public ActivityLoginAndRegisterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public LoginAndRegisterViewModel getViewModel() { return viewModel; }
    public void setViewModel(LoginAndRegisterViewModel viewModel) { this.viewModel = viewModel; }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Returns false for every id, so only setViewModel can store the view model.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
