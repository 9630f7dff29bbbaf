/*
 * Resolves the RegisterViewModel for a ViewModelStoreOwner through Koin's global root scope each
 * time it is invoked.
 */
package com.app.sefamerve.fragment.register

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.RegisterViewModel

class ViewModelResolver(private val viewModelOwner: ViewModelStoreOwner) : () -> RegisterViewModel {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null
    @OptIn(KoinInternalApi::class)
    override fun invoke(): RegisterViewModel {
        // It uses a null key, empty creation extras, and a qualifier and parameters that are
        // always null, so the unqualified definition is built with no injected parameters.
        // GlobalContext.get() throws if Koin has not been started.
        return resolveViewModel(RegisterViewModel::class, viewModelOwner.viewModelStore, null, CreationExtras.Empty, qualifier, GlobalContext.get().scopeRegistry.rootScope, parameters)
    }
}
