package app.productlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.x
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import kotlinx.coroutines.channels.Channel
import java.util.UUID

class ProductListViewModel(val savedStateHandle: SavedStateHandle,
                           val service: ServiceInterface
) : ViewModel() {

    /**
     * Conflated: sends never suspend, and pending signals collapse into the latest one.
     */
    val channel: Channel<Unit> = Channel(Channel.CONFLATED)

    /*
     * istek hashmap'i.
     */
    var requestHashMap: HashMap<String, String> = HashMap()

    /**
     * Reading this before CreateDataSourceAction has run throws.
     */
    lateinit var dataSource: PageKeyedProductListPagingSource

    val filtersLiveData = x<ArrayList<FilterResponse>>(ArrayList())
    val sortsLiveData = x<FiltersSort>()

    init {
        savedStateHandle.b("DUMMY_KEY", UUID.randomUUID().toString())
    }
}
