package splashmodel

import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.sefamerve.App
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.SettingsResponse
import kotlinx.coroutines.CoroutineScope
import network.Resource
import util.RequestQueryUtils.launchRequest

/** The splash screen's view model: loads the settings, then starts the main screen (SplashStartJob). */
class SplashViewModel(private val service: ServiceInterface) : ViewModel() {
    @JvmField
    val scope: CoroutineScope = viewModelScope

    /** the app's connection state (ConnectionStateObserver shows the no-connection screen) */
    val apiState: LiveData<NetworkInfo.State> = App.settings.getConnectionMonitor().state
    val apiResponse = MutableLiveData<Any>()

    /** set once the start-up is done (ResponseObserver kind 3 goes on to the main screen) */
    val response = MutableLiveData<Unit>()
    val responseEvent = MutableLiveData<Resource<SettingsResponse>>()

    /** The translations first (the force-update dialog and the main screen read them), then the settings. */
    fun initialLoad() = launchRequest(responseEvent) {
        App.setTranslations(service.getTranslations().translations)
        service.getSettings()
    }
}
