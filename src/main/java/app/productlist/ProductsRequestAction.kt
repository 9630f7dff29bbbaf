package app.productlist

import com.app.sefamerve.api.response.ProductsResponse

/**
 * The request of one page: the paging source's query map and the page number.
 */
class ProductsRequestAction(val pagingSource: PageKeyedProductListPagingSource, val page: Int, continuation: Any?) :
    suspend () -> ProductsResponse {
    override suspend fun invoke(): ProductsResponse = pagingSource.service.getProducts(pagingSource.requestHashMap, page)
}
