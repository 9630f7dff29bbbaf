/*
 * Builds the paged favourites stream by merging two flows: one driven by refresh signals, and a
 * Pager that is rebuilt whenever the saved-state key changes. Each new paging source reads the
 * query map, filters and sort when it is created. checkLogin posts its result separately.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.productlist.MappingFlow
import app.productlist.PageKeyedProductListPagingSource
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.fragment.productlist.ProductListModel
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import network.Resource
import util.RequestQueryUtils

/**
 * The favourites: the login check, then the products call with the favourites flag, paged like
 * the product list and filtered and sorted the same way.
 */
class FavoritesViewModel(val service: ServiceInterface, val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Conflated, so a send never waits, and several refresh signals sent before collection are
     * kept as one.
     */
    val refreshChannel: Channel<Unit> = Channel(Channel.CONFLATED)
    var requestHashMap: HashMap<String, String> = HashMap()
    val filtersLiveData = MutableLiveData<ArrayList<FilterResponse>>(ArrayList())
    val sortLiveData = MutableLiveData<FiltersSort>()
    val loginLiveData = MutableLiveData<Resource<LoginResponse>>()

    /**
     * flattenMerge(2) collects both inner flows at the same time and emits items from either as
     * they arrive; the cache covers only the Pager branch.
     */
    val products: Flow<PagingData<ProductListModel>> = flowOf(
        MappingFlow(refreshChannel.receiveAsFlow()),
        savedStateHandle.getLiveData<String>("DUMMY_KEY").asFlow().flatMapLatest {
            Pager(PagingConfig(pageSize = 10, initialLoadSize = 10)) {
                // The source receives requestHashMap as it is at this moment, so a replaced map
                // takes effect only with the next Pager. Each new key value cancels the old Pager
                // and starts again from 10 items.
                PageKeyedProductListPagingSource(service, requestHashMap, filtersLiveData, sortLiveData, "firstopenFilterFavorite")
            }.flow
        }.cachedIn(viewModelScope)
    ).flattenMerge(2)

    init {
        // The random value gives the key its first value, so the Pager branch emits from the
        // start; setting another value later restarts paging.
        savedStateHandle.set("DUMMY_KEY", UUID.randomUUID().toString())
    }

    fun checkLogin() = RequestQueryUtils.launchRequest(loginLiveData) { service.isLoggedIn() }
}
