package com.app.sefamerve.fragment.login

import androidx.lifecycle.ViewModelStoreOwner
import loginmodel.LoginViewModel
import viewmodels.ViewModelResolver

class LoginViewModelProvider(private val owner: ViewModelStoreOwner) :
    Function0<LoginViewModel> {
    override fun invoke(): LoginViewModel = ViewModelResolver.getViewModel(owner, LoginViewModel::class, null, null)
}
