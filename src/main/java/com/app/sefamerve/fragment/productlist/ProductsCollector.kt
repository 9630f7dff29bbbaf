/*
 * Passes each collected PagingData to the fragment's products adapter; submitData suspends, so
 * this collector must run inside a coroutine.
 */
package com.app.sefamerve.fragment.productlist

import androidx.paging.PagingData

class ProductsCollector(private val fragment: ProductListFragment) : suspend (PagingData<ProductListModel>) -> Unit {
    override suspend fun invoke(value: PagingData<ProductListModel>) {
        fragment.productsAdapter.submitData(value)
    }
}
