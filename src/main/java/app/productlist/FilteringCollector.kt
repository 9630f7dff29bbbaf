package app.productlist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a CombinedLoadStates throws here.
        val loadStates = value as CombinedLoadStates

        // Pass the value on only when the refresh state is NotLoading
        if (loadStates.refresh is LoadState.NotLoading) {
            upstream.emit(value)
        }
    }
}
