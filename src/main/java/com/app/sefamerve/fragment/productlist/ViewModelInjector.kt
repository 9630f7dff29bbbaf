package com.app.sefamerve.fragment.productlist

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import cache.CacheStore
import app.productlist.ProductListViewModel
import qualifier.Qualifier

class ViewModelInjector(private val stateViewModel: SavedStateRegistryOwner) : () -> Any? {
    private val qualifier: Qualifier? = null
    private val bundle: (() -> Bundle?)? = null
    private val parameters: (() -> Any?)? = null
    override fun invoke(): Any? {
        // Qualifier, bundle and parameters are always null, so lookup uses only the owner and
        // ProductListViewModel.
        return CacheStore.getStateViewModel(stateViewModel, ProductListViewModel::class, qualifier, bundle?.invoke(), parameters)
    }
}
