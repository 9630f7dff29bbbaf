/*
 * Binding for the drawer fragment; it only forwards both constructor arguments to PlainBinding.
 */
package com.app.sefamerve.databinding;

import android.view.View;

public class FragmentDrawerBinding extends PlainBinding {
    public FragmentDrawerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
