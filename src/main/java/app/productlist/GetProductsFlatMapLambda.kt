package app.productlist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest transform: for every key it emits the paging flow of a newly created data source.
 */
class GetProductsFlatMapLambda(val viewModel: ProductListViewModel) {

    /**
     * Each call builds a new data source through CreateDataSourceAction and forwards all of that
     * source's paging values to the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<PagingData<ProductListModel>>, key: String?) {
        val config = PagingConfig(pageSize = 10, initialLoadSize = 10)
        val factory = CreateDataSourceAction(viewModel)
        collector.emitAll(Pager(config, null, factory).flow)
    }
}
