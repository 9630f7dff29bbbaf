package com.app.sefamerve.fragment.favorites

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import c1.f_2
import c1.n

import com.app.sefamerve.R
import com.blankj.utilcode.util.b_2

import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible

internal class ProgressVisibilityCollector(private val fragment: FavoritesFragment) {
    suspend fun collect(loadStates: f_2) {
        b_2.a("LOADING_STATE", loadStates)
        // Only the two handled states change the views; any other state leaves them as they are.
        when (loadStates.a) {
            is n.b_2 -> {
                // The fragment's view can already be gone when a state arrives, so every lookup is
                // null-safe.
                if (fragment.view != null)
                    fragment.view?.findViewById<View>(R.id.progressBar)?.visible()
            }
            is n.c_2 -> {
                if (fragment.view != null)
                    fragment.view?.findViewById<View>(R.id.progressBar)?.gone()
                fragment.view?.findViewById<RecyclerView>(R.id.productListRecyclerView)?.g0(0)
                // The empty hint is shown only when no product is loaded
                if (fragment.productsAdapter.e() == 0) {
                    fragment.view?.findViewById<TextView>(R.id.emptyLayout)?.visible()
                } else {
                    fragment.view?.findViewById<TextView>(R.id.emptyLayout)?.gone()
                }
            }
            else -> Unit
        }
    }
}
