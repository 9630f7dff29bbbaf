/*
 * Binding for a drawer menu row that resolves an icon ImageView and a name TextView and stores the
 * DrawerItem; setItem only records it and updates neither view.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.sefamerve.R;

import menu.DrawerItem;

public class ItemDrawerBinding extends PlainBinding {
    public final ImageView icon;
    public final TextView name;
    private DrawerItem item;

    public ItemDrawerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
    }

    public DrawerItem getItem() { return item; }
    public void setItem(DrawerItem item) { this.item = item; }

    /**
     * Null fails the instanceof test, so setVariable(null) returns false, while setItem(null)
     * clears the item.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof DrawerItem)) return false;
        setItem((DrawerItem) value);
        return true;
    }
}
