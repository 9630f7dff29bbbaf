/*
 * Binding for an autocomplete row whose root view is itself the name TextView; setting an
 * InsightResponse writes its name into that view at once.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.sefamerve.api.response.InsightResponse;

public class ItemAutocompleteBinding extends PlainBinding {
    public final TextView nameTextView;
    private InsightResponse item;

    public ItemAutocompleteBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Throws ClassCastException at construction if the layout's root is not a TextView.
        nameTextView = (TextView) root;
    }

    public InsightResponse getItem() { return item; }

    public void setItem(InsightResponse item) {
        this.item = item;
        // A null item clears the text, but this path is reachable only through setItem, since
        // setVariable rejects null.
        nameTextView.setText(item == null ? null : item.getName());
    }

    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof InsightResponse)) return false;
        setItem((InsightResponse) value);
        return true;
    }
}
