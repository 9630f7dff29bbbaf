/*
 * Drives the favorites fragment's views from paging load states. A refresh in progress shows the
 * progress bar, and a finished refresh hides it, scrolls the list to the top and toggles the empty
 * hint by item count. Every lookup goes through fragment.view with safe calls, so nothing happens
 * once the view is gone.
 */
package com.app.sefamerve.fragment.favorites

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.app.sefamerve.R
import com.blankj.utilcode.util.LogUtils

import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible

internal class ProgressVisibilityCollector(private val fragment: FavoritesFragment) {
    suspend fun collect(loadStates: CombinedLoadStates) {
        LogUtils.a("LOADING_STATE", loadStates)
        // Only the refresh state counts; an Error falls to the else branch and leaves every view
        // as it was.
        when (loadStates.refresh) {
            is LoadState.Loading -> {
                if (fragment.view != null)
                    fragment.view?.findViewById<View>(R.id.progressBar)?.visible()
            }
            is LoadState.NotLoading -> {
                if (fragment.view != null)
                    fragment.view?.findViewById<View>(R.id.progressBar)?.gone()
                fragment.view?.findViewById<RecyclerView>(R.id.productListRecyclerView)?.scrollToPosition(0)
                // The empty hint is shown only when no product is loaded
                if (fragment.productsAdapter.itemCount == 0) {
                    fragment.view?.findViewById<TextView>(R.id.emptyLayout)?.visible()
                } else {
                    fragment.view?.findViewById<TextView>(R.id.emptyLayout)?.gone()
                }
            }
            else -> Unit
        }
    }
}
