package com.app.sefamerve.fragment.productlist

import androidx.paging.CombinedLoadStates

object ItemSelector : (CombinedLoadStates) -> Any? {
    /**
     * Reduces the combined states to the refresh state; append and prepend changes are ignored.
     */
    override fun invoke(result: CombinedLoadStates): Any? {
        return result.refresh
    }
}
