/*
 * Bare binding for the web view layout that exposes no views and accepts no variables. It only
 * registers itself on the root view, so widgets must be found from getRoot.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Hand-written binding for activity_webview.xml (no variable is set). */
public class ActivityWebviewBinding extends ViewDataBinding {
    public ActivityWebviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    /**
     * Schedules a rebind, which changes nothing because executeBindings is empty.
     */
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
