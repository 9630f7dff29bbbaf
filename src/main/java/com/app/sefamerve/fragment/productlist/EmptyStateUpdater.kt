/*
 * Shows the emptyLayout view while the fragment's products adapter has no items and hides it
 * otherwise; as a Runnable it can be posted to a Handler.
 */
package com.app.sefamerve.fragment.productlist

import android.widget.TextView
import com.app.sefamerve.R
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible

class EmptyStateUpdater(val fragment: ProductListFragment) : Runnable {
    override fun run() {
        if (fragment.productsAdapter.itemCount == 0) {
            fragment.view?.findViewById<TextView?>(R.id.emptyLayout)?.visible()
        } else {
            fragment.view?.findViewById<TextView?>(R.id.emptyLayout)?.gone()
        }

    }
}
