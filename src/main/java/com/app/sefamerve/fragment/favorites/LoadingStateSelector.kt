package com.app.sefamerve.fragment.favorites

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object LoadingStateSelector : (CombinedLoadStates) -> LoadState {
    /**
     * Observers using this selector react only to changes in the refresh state.
     */
    override fun invoke(loadStates: CombinedLoadStates): LoadState = loadStates.refresh
}
