package webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.SettingsResponse
import network.Resource
import util.RequestQueryUtils

/** The web page's login check (after each page) and the country change a page asks for. */
class WebViewModel(val service: ServiceInterface) : ViewModel() {
    val loginResult = MutableLiveData<Resource<LoginResponse>>()
    val countryResult = MutableLiveData<Resource<SettingsResponse>>()

    fun isLoggedIn() = RequestQueryUtils.launchRequest(loginResult) { service.isLoggedIn() }

    fun changeCountry(countryId: String) = RequestQueryUtils.launchRequest(countryResult) { service.updateSettings(countryId = countryId) }
}
