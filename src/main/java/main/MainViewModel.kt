package main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.NetworkInfo
import com.app.sefamerve.App
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.InsightResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import util.RequestQueryUtils
import java.io.File

/** The main screen: search suggestions, photo search and the basket. */
class MainViewModel(private val service: ServiceInterface) : ViewModel() {
    /** The connection state: the screen leaves for the no-connection screen when it is lost. */
    val apiState: LiveData<NetworkInfo.State> = App.settings.getConnectionMonitor().state
    /** A failed suggestion request. */
    val apiResponse = MutableLiveData<Resource<*>>()
    /** The photo search's answer. */
    val response = MutableLiveData<Resource<ImageSearchResponse>>()
    /** The basket, opened when it holds something. */
    val basketResponse = MutableLiveData<Resource<CartResponse>>()
    var autoCompleteJob: Job? = null
    private val suggestions = MutableSharedFlow<List<InsightResponse>>()

    fun searchSuggestions(): Flow<List<InsightResponse>> = suggestions

    /** Asks the server for the suggestions for [text]; a newer request replaces a running one. */
    fun autoComplete(text: String) {
        autoCompleteJob?.cancel()
        autoCompleteJob = viewModelScope.launch {
            try {
                suggestions.emit(service.autoComplete(text).items)
            } catch (e: Exception) {
                if (isActive) apiResponse.value = Resource<Nothing>(Resource.Status.ERROR, message = e.message, error = e)
            }
        }
    }

    /** Uploads the photo ([sizeMB] is its size before compression) to the photo search. */
    fun searchByImage(file: File, sizeMB: Double) = RequestQueryUtils.launchRequest(response) {
        service.imageSearch(listOf(MultipartBody.Part.createFormData("images", file.name, file.asRequestBody("image/*".toMediaType()))))
    }

    fun loadBasket() = RequestQueryUtils.launchRequest(basketResponse) { service.getCart() }
}
