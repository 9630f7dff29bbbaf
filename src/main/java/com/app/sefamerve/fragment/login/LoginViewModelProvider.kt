/*
 * Supplies a LoginViewModel when invoked, so it can serve as a lazy initializer. It resolves the
 * view model through Koin's root scope into the owner's ViewModelStore with empty creation extras,
 * so Koin must already be started.
 */
package com.app.sefamerve.fragment.login

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import login.LoginViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

class LoginViewModelProvider(private val owner: ViewModelStoreOwner) :
    Function0<LoginViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LoginViewModel = resolveViewModel(LoginViewModel::class, owner.viewModelStore, extras = CreationExtras.Empty, scope = GlobalContext.get().scopeRegistry.rootScope)
}
