/*
 * Binding for the categories fragment with no fields or variables of its own.
 */
package com.app.sefamerve.databinding;

import android.view.View;

public class FragmentCategoriesBinding extends PlainBinding {
    public FragmentCategoriesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
