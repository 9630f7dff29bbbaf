/*
 * Supplies a DrawerViewModel when invoked, so it can serve as a lazy initializer. Koin resolves
 * the model from its global root scope into the owner's ViewModelStore with no key, qualifier or
 * parameters, so repeated calls for one owner return the instance already held there; Koin must be
 * started first.
 */
package com.app.sefamerve.fragment.drawer

import org.koin.core.qualifier.Qualifier

import androidx.lifecycle.ViewModelStoreOwner

import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

import menu.DrawerViewModel

internal class DrawerViewModelFactory(private val owner: ViewModelStoreOwner) : () -> DrawerViewModel {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    @OptIn(KoinInternalApi::class)
    override fun invoke(): DrawerViewModel {
        return resolveViewModel(DrawerViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, qualifier, GlobalContext.get().scopeRegistry.rootScope, parameters)
    }
}
