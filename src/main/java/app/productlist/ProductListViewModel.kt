/*
 * Holds the state that each paging source shares: the service, requestHashMap, and the filter and
 * sort LiveData that page 1 fills. products merges two flows. Channel signals become empty
 * PagingData through MappingFlow. Each new DUMMY_KEY value restarts a Pager through
 * GetProductsFlatMapLambda.
 */
package app.productlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import java.util.UUID

class ProductListViewModel(val savedStateHandle: SavedStateHandle,
                           val service: ServiceInterface
) : ViewModel() {

    /**
     * Because the channel is conflated, several signals sent before collection collapse into a
     * single clear.
     */
    val channel: Channel<Unit> = Channel(Channel.CONFLATED)

    /*
     * istek hashmap'i.
     */
    var requestHashMap: HashMap<String, String> = HashMap()

    /**
     * This is set each time CreateDataSourceAction runs; reading it before the pager first creates
     * a source throws.
     */
    lateinit var dataSource: PageKeyedProductListPagingSource

    val filtersLiveData = MutableLiveData<ArrayList<FilterResponse>>(ArrayList())
    val sortsLiveData = MutableLiveData<FiltersSort>()

    /**
     * Each channel signal clears the list; each new DUMMY_KEY starts a new pager over a new data source.
     */
    val products: Flow<PagingData<ProductListModel>> = flowOf(
        MappingFlow(channel.receiveAsFlow()),
        savedStateHandle.getLiveData<String>("DUMMY_KEY").asFlow()
            .transformLatest { GetProductsFlatMapLambda(this@ProductListViewModel)(this, it) }.cachedIn(viewModelScope)
    ).flattenMerge(2)

    init {
        // The first key value starts the first pager. Setting any new value cancels that pager
        // through transformLatest and starts a new one over a fresh data source.
        savedStateHandle.set("DUMMY_KEY", UUID.randomUUID().toString())
    }
}
