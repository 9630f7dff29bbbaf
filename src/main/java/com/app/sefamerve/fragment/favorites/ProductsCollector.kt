package com.app.sefamerve.fragment.favorites

import c1.l0_2

class ProductsCollector(private val fragment: FavoritesFragment) {
    suspend fun collect(pagingData: l0_2<Any>) {
        // Passes each paging snapshot to the fragment's products adapter, which must already
        // exist.
        fragment.productsAdapter.u(pagingData)
    }
}
