package com.app.sefamerve.fragment.productlist

import com.app.sefamerve.databinding.ItemSortBinding
import adapter.BindingViewHolder

object FilterBinder : (BindingViewHolder<*>) -> Unit {
    override fun invoke(holder: BindingViewHolder<*>) {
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
