/*
 * Builds a paging source from the view model's shared request state, stores it as
 * viewModel.dataSource, and returns it to Pager.
 */
package app.productlist

class CreateDataSourceAction(val viewModel: ProductListViewModel) : () -> PageKeyedProductListPagingSource {

    override fun invoke(): PageKeyedProductListPagingSource {
        viewModel.dataSource = PageKeyedProductListPagingSource(viewModel.service, viewModel.requestHashMap, viewModel.filtersLiveData, viewModel.sortsLiveData)
        return viewModel.dataSource
    }
}
