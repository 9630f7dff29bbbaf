/*
 * On each load-state emission, scrolls the product list back to its first row and then schedules
 * an empty-state check on the main thread.
 */
package com.app.sefamerve.fragment.productlist

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(private val fragment: ProductListFragment) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.view?.findViewById<RecyclerView>(R.id.productListRecyclerView)
            ?.scrollToPosition(0)
        // The check runs 500 ms after the emission, so it reads the adapter's item count at that
        // later moment.
        Handler(Looper.getMainLooper()).postDelayed(EmptyStateUpdater(fragment), 500L)
    }
}
