/*
 * Empty binding for the login fragment layout: it holds no views or variables and only tags the
 * root so the binding is tied to its view.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Hand-written binding for fragment_login.xml (declared by the fragment, never inflated through it). */
public class FragmentLoginBinding extends ViewDataBinding {
    public FragmentLoginBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    /**
     * requestRebind here has no visible effect, since executeBindings does nothing.
     */
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
