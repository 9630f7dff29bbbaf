/*
 * Data-binding class for the change-language screen that only stores a ChangeLanguageViewModel
 * reference: setModel keeps it for getModel, but executeBindings is empty, so nothing on screen is
 * driven by this binding.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import language.ChangeLanguageViewModel;

/** Hand-written binding for activity_changelanguage.xml: variable model. */
public class ActivityChangelanguageBinding extends ViewDataBinding {
    private ChangeLanguageViewModel model;

    /**
     * Passes zero observed fields to ViewDataBinding and tags the root so the binding can later be
     * looked up from its view.
     */
    public ActivityChangelanguageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public ChangeLanguageViewModel getModel() { return model; }
    public void setModel(ChangeLanguageViewModel model) { this.model = model; }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
