package com.app.sefamerve.fragment.favorites

import aj.a_2

import android.os.Bundle

import androidx.savedstate.SavedStateRegistryOwner

import favorites.StateViewModel

import u.d

internal class StateViewModelFactory(private val owner: SavedStateRegistryOwner) : () -> StateViewModel {
    private val qualifier: a_2? = null
    private val bundle: (() -> Bundle)? = null
    /**
     * Qualifier, bundle and parameters are always null, so no saved-state bundle reaches the view
     * model.
     */
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): StateViewModel {
        return d.H(owner, StateViewModel::class, qualifier, bundle?.invoke(), parameters)
    }
}
