/*
 * Binding for a body-size option row that finds nameTextView once and keeps the
 * OptionValueResponse in a public field; it never writes the name into the view itself.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.OptionValueResponse;

public class ItemBodysizeBinding extends PlainBinding {
    public final TextView nameTextView;
    public OptionValueResponse optionValue;

    public ItemBodysizeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        nameTextView = root.findViewById(R.id.nameTextView);
    }

    /**
     * Null is rejected, leaving optionValue as it was.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof OptionValueResponse)) return false;
        optionValue = (OptionValueResponse) value;
        return true;
    }
}
