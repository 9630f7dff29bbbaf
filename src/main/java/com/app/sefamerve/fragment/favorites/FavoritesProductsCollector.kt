/*
 * Passes each PagingData from a flow into the favorites fragment's products adapter, where
 * submitData suspends until a newer generation replaces it.
 */
package com.app.sefamerve.fragment.favorites

import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel

class FavoritesProductsCollector(private val fragment: FavoritesFragment) {
    suspend fun collect(pagingData: PagingData<ProductListModel>) {
        fragment.productsAdapter.submitData(pagingData)
    }
}
