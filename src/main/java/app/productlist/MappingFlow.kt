/*
 * Turns a flow of Unit signals into a flow of empty PagingData, so each signal clears the shown
 * product list.
 */
package app.productlist

import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(val upstream: Flow<Any?>) : Flow<PagingData<ProductListModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ProductListModel>>) {

        // every upstream Unit is replaced by an empty PagingData
        upstream.collect(object : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // Any value that is not Unit throws ClassCastException here and ends collection.
                value as Unit
                collector.emit(PagingData.empty())
            }
        })
    }
}
