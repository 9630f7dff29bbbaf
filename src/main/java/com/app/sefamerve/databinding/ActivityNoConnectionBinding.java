/*
 * Binding for the no-connection screen. The constructor resolves imageView once from the root, and
 * the NoConnectionViewModel is a plain stored reference that no binding code reads.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.app.sefamerve.R;
import noconnection.NoConnectionViewModel;

/** Hand-written binding for activity_no_connection.xml: variable viewModel, view imageView. */
public class ActivityNoConnectionBinding extends ViewDataBinding {
    public final ImageView imageView;
    private NoConnectionViewModel viewModel;

    public ActivityNoConnectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById runs before setRootTag; if the layout lacks R.id.imageView, the final field
        // stays null.
        imageView = root.findViewById(R.id.imageView);
        setRootTag(root);
    }

    public NoConnectionViewModel getViewModel() { return viewModel; }
    public void setViewModel(NoConnectionViewModel viewModel) { this.viewModel = viewModel; }

    /**
     * Empty, so the requestRebind in invalidateAll leads to no view change.
     */
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
