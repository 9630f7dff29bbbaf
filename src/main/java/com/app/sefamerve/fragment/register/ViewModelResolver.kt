package com.app.sefamerve.fragment.register

import androidx.lifecycle.ViewModelStoreOwner
import qualifier.Qualifier
import register.RegisterViewModel
import runtime.ViewModelLookup

class ViewModelResolver(private val viewModelOwner: ViewModelStoreOwner) : () -> Any? {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null
    /**
     * Qualifier and parameters are always null, so lookup uses only the owner and
     * RegisterViewModel.
     */
    override fun invoke(): Any? {
        return ViewModelLookup.getViewModel(viewModelOwner, RegisterViewModel::class, qualifier, parameters)
    }
}
