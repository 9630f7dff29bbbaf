/*
 * Resolves a ProductListViewModel from Koin's global root scope into the owner's view model store
 * each time it is invoked.
 */
package com.app.sefamerve.fragment.productlist

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import cache.CacheStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import app.productlist.ProductListViewModel
import org.koin.core.qualifier.Qualifier

class ViewModelInjector(private val owner: SavedStateRegistryOwner) : () -> Any? {
    private val qualifier: Qualifier? = null
    private val bundle: (() -> Bundle?)? = null
    private val parameters: (() -> ParametersHolder)? = null
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // The owner must also be a ViewModelStoreOwner or the cast throws ClassCastException. The
        // key is null, the extras are empty, and the qualifier and parameters are always null, so
        // the unqualified definition is used. GlobalContext.get() throws if Koin has not been
        // started.
        return resolveViewModel(ProductListViewModel::class, (owner as ViewModelStoreOwner).viewModelStore, null, CreationExtras.Empty, qualifier, GlobalContext.get().scopeRegistry.rootScope, parameters)
    }
}
