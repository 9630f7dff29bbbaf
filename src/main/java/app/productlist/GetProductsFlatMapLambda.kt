package app.productlist

import c1.i0_2
import c1.j0_2
import c1.k0_2
import c1.w_2
import c1.x0_2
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
    suspend operator fun invoke(collector: FlowCollector<Any?>, key: String?) {
        val config = k0_2()
        val factory = CreateDataSourceAction(viewModel)
        val flowC1 = w_2(if ((factory as Any) is x0_2) i0_2(factory) else j0_2(factory, null), null, config).c
        collector.emitAll(flowC1)
    }
}
