package com.app.sefamerve.fragment.productlist

import com.app.sefamerve.databinding.ItemSortBinding
import adapter.SortItemViewHolder

object FilterBinder : (SortItemViewHolder<*>) -> Unit {
    override fun invoke(holder: SortItemViewHolder<*>) {
        // Throws if the holder's binding is not an ItemSortBinding or has no item bound.
        val binding = holder.binding as ItemSortBinding
        val filter = binding.item!!
        binding.name.text = filter.value
        // Selected filters get a fixed icon glyph; unselected ones get empty text.
        binding.checkedText.text = if (filter._isSelected) {
            "\uf058"
        } else {
            ""
        }
    }
}
