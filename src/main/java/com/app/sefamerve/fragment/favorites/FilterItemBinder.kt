package com.app.sefamerve.fragment.favorites

import com.app.sefamerve.databinding.ItemSortBinding

import x9.c_2

internal object FilterItemBinder : (c_2<ItemSortBinding>) -> Unit {
    override fun invoke(holder: c_2<ItemSortBinding>) {
        with(holder) {
            val data = E.item!!
            E.name.text = data.value
            // The text is cleared when a filter is unselected, so a reused row never keeps an old
            // mark.
            if (data._isSelected) {
                E.checkedText.text = "\uF058"
            } else {
                E.checkedText.text = ""
            }
        }
    }
}
