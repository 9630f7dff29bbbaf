package com.app.sefamerve.fragment.drawer

import aj.a_2

import androidx.lifecycle.l0_2

import ih.j_2

import menu.DrawerViewModel

internal class DrawerViewModelFactory(private val owner: l0_2) : () -> DrawerViewModel {
    private val qualifier: a_2? = null
    /**
     * Qualifier and parameters are always null, so the view model is resolved without either.
     */
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): DrawerViewModel {
        return j_2.h(owner, DrawerViewModel::class, qualifier, parameters)
    }
}
