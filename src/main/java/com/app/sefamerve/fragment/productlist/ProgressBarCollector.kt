/*
 * Drives the fragment's progress bar from paging load states: it is shown only while the refresh
 * load is in progress and hidden once the refresh finishes or fails.
 */
package com.app.sefamerve.fragment.productlist

import android.view.View
import com.app.sefamerve.R
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class ProgressBarCollector(private val fragment: ProductListFragment) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        if (loadStates.refresh is LoadState.Loading) {
            // Nothing happens when the fragment has no view, such as after its view is destroyed.
            fragment.view?.let {
                it.findViewById<View>(R.id.progressBar).visible()
            }
        } else {
            fragment.view?.let {
                it.findViewById<View>(R.id.progressBar).gone()
            }
        }
    }
}
