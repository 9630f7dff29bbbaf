package language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.sefamerve.App
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountriesResponse
import kotlinx.coroutines.CoroutineScope
import network.Resource
import util.RequestQueryUtils
import kotlin.coroutines.Continuation

/**
 * Loads the shipping countries when created (answer in screenEvent), stores a picked country on the
 * server (answer in uiState); navigation closes the screen.
 */
class ChangeLanguageViewModel(val service: ServiceInterface) : ViewModel() {
    val uiState = MutableLiveData<Resource<*>>()
    val screenEvent = MutableLiveData<Resource<CountriesResponse>>()
    val navigation = MutableLiveData<Unit>()
    @JvmField val scope = viewModelScope

    init {
        RequestQueryUtils.launchRequest(screenEvent) { service.getCountries() }
    }

    fun saveCountry(countryId: String) = RequestQueryUtils.launchRequest(uiState) { service.updateSettings(countryId = countryId) }
}

/** Runs once the countries are stored in the app: hands them to the screen, which then fills its choices. */
class ApplyCountriesJob(private val viewModel: ChangeLanguageViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.uiState.postValue(Resource(Resource.Status.SUCCESS, App.countryData()))
}
