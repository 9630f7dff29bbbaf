package com.app.sefamerve.fragment.favorites

import c1.f_2
import c1.n

internal object LoadingStateSelector : (f_2) -> n {
    /**
     * Observers using this selector react only to changes in loadStates.a.
     */
    override fun invoke(loadStates: f_2): n = loadStates.a
}
