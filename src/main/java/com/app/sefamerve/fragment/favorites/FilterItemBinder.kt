/*
 * Fills one sort-option row: the name shows the item's value, and the check text gets a fixed
 * glyph when the item is selected and is blanked otherwise, so reused rows keep no stale mark.
 */
package com.app.sefamerve.fragment.favorites

import com.app.sefamerve.databinding.ItemSortBinding

import adapter.BindingViewHolder

internal object FilterItemBinder : (BindingViewHolder<ItemSortBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemSortBinding>) {
        with(holder) {
            val data = binding.item!!
            binding.name.text = data.value
            if (data._isSelected) {
                binding.checkedText.text = "\uF058"
            } else {
                binding.checkedText.text = ""
            }
        }
    }
}
