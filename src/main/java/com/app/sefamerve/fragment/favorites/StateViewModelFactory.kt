/*
 * Supplies a FavoritesViewModel for lazy use by resolving it through Koin's global root scope into
 * the owner's ViewModelStore, with no key, qualifier or parameters, so one owner gets one shared
 * instance. The owner is typed as a SavedStateRegistryOwner but cast to ViewModelStoreOwner, so an
 * owner that is not both throws ClassCastException.
 */
package com.app.sefamerve.fragment.favorites

import org.koin.core.qualifier.Qualifier

import android.os.Bundle

import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

import viewmodel.FavoritesViewModel


internal class StateViewModelFactory(private val owner: SavedStateRegistryOwner) : () -> FavoritesViewModel {
    private val qualifier: Qualifier? = null
    private val bundle: (() -> Bundle)? = null
    private val parameters: (() -> Nothing)? = null

    @OptIn(KoinInternalApi::class)
    override fun invoke(): FavoritesViewModel {
        return resolveViewModel(FavoritesViewModel::class, (owner as ViewModelStoreOwner).viewModelStore, null, CreationExtras.Empty, qualifier, GlobalContext.get().scopeRegistry.rootScope, parameters)
    }
}
