package accountmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.LoginResponse
import network.Resource
import util.RequestQueryUtils

/** The account tab: whether the customer is logged in (stateEvent) and the log-out row (responseEvent). */
class MyAccountViewModel(val service: ServiceInterface) : ViewModel() {
    val stateEvent = MutableLiveData<Resource<LoginResponse>>()
    val responseEvent = MutableLiveData<Resource<EmptyResponse>>()

    fun loadAccount() = RequestQueryUtils.launchRequest(stateEvent) { service.isLoggedIn() }

    fun logout() = RequestQueryUtils.launchRequest(responseEvent) { service.logout() }
}
