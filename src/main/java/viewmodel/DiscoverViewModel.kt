/*
 * Each loadIndex call posts a loading state to indexResult, then the index or the error.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.IndexResponse
import network.Resource
import util.RequestQueryUtils

/** The discover tab: loads the index (banners, categories, menus). */
class DiscoverViewModel(private val service: ServiceInterface) : ViewModel() {
    val indexResult = MutableLiveData<Resource<IndexResponse>>()

    /**
     * Calls are not deduplicated: two calls start two requests.
     */
    fun loadIndex() = RequestQueryUtils.launchRequest(indexResult) { service.getIndex() }
}
