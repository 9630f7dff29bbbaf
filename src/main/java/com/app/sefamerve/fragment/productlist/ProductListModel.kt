/*
 * Holds one product list entry: a view type, a page title and an optional product response.
 */
package com.app.sefamerve.fragment.productlist

import com.app.sefamerve.api.response.ProductResponseModel

data class ProductListModel(
    val viewType: Int = 0,
    val pageTitle: String = "",
    val productResponseModel: ProductResponseModel? = null,
)
