/*
 * Fills one drawer row from its bound DrawerItem: logs the icon URL, loads it with Glide into the
 * icon view tied to the row's itemView, and sets the name. It throws if the binding has no item
 * set.
 */
package com.app.sefamerve.fragment.drawer

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide

import com.app.sefamerve.databinding.ItemDrawerBinding

import adapter.BindingViewHolder

internal object DrawerItemBinder : (BindingViewHolder<ItemDrawerBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemDrawerBinding>) {
        with(holder) {
            val drawerItem = binding.item!!
            LogUtils.a("DRAWER_ICON_URL", drawerItem.iconUrl)
            Glide.with(itemView).load(drawerItem.iconUrl).into(binding.icon)
            binding.name.text = drawerItem.name
        }
    }
}
