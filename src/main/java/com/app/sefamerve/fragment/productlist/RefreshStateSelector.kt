/*
 * Reduces combined paging load states to the refresh state alone, dropping the append and prepend
 * states.
 */
package com.app.sefamerve.fragment.productlist

import androidx.paging.CombinedLoadStates

object RefreshStateSelector : (CombinedLoadStates) -> Any? {
    override fun invoke(loadStates: CombinedLoadStates): Any? {
        return loadStates.refresh
    }
}
