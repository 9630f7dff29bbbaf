package com.app.sefamerve.fragment.drawer

import com.blankj.utilcode.util.b_2
import com.bumptech.glide.Glide

import databinding.ItemDrawerBinding

import x9.c_2

internal object DrawerItemBinder : (c_2<ItemDrawerBinding>) -> Unit {
    override fun invoke(holder: c_2<ItemDrawerBinding>) {
        with(holder) {
            // Throws if the row has no bound item.
            val drawerItem = E.item!!
            b_2.a("DRAWER_ICON_URL", drawerItem.iconUrl)
            // The icon is loaded from the same URL that was just logged.
            Glide.with(a).load(drawerItem.iconUrl).into(E.icon)
            E.name.text = drawerItem.name
        }
    }
}
