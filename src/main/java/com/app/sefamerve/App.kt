package com.app.sefamerve

import android.app.Application
import android.net.NetworkInfo
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import app.callbacks.SingleLiveEvent
import app.callbacks.WebViewCookieJar
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.utils.push.Ems
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.blankj.utilcode.util.Utils
import network.ApiClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import accountmodel.MyAccountViewModel
import language.ChangeLanguageViewModel
import login.LoginViewModel
import webview.WebViewModel
import viewmodel.RegisterViewModel
import loginandregister.LoginAndRegisterViewModel
import app.listeners.CallbackDispatcher
import app.listeners.NetworkObserver
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import emarsys.Emarsys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import session.SessionState

/**
 * The view models that the screens get through `viewModel()` / `stateViewModel()`, one line each:
 * `viewModel { SomeViewModel(get()) }` (`get()` is the app's ServiceInterface, or the SavedStateHandle).
 */
val appModule = module {
    single { ApiClient().serviceInterface() }
    viewModel { LoginAndRegisterViewModel() }
    viewModel { LoginViewModel(get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { MyAccountViewModel(get()) }
    viewModel { ChangeLanguageViewModel(get()) }
    viewModel { WebViewModel(get()) }
    viewModel { app.productlist.ProductListViewModel(get(), get()) }
    viewModel { viewmodel.FavoritesViewModel(get(), get()) }
    viewModel { combines.CombinesViewModel(get(), get()) }
    viewModel { combine.CombineDetailViewModel(get()) }
    viewModel { splashmodel.SplashViewModel(get()) }
    viewModel { noservice.NoServiceViewModel() }
    viewModel { noconnection.NoConnectionViewModel() }
    viewModel { main.MainViewModel(get()) }
    viewModel { viewmodel.DiscoverViewModel(get()) }
    viewModel { category.CategoriesViewModel() }
    viewModel { campaign.CampaignsViewModel() }
    viewModel { menu.DrawerViewModel() }
    viewModel { search.AutoCompleteViewModel() }
    viewModel { app.ui.listeners.ProductDetailViewModel(get()) }
}

class App : Application(), Configuration.Provider {
    /** WorkManager starts on demand from here (its start-up initializer is not declared: library manifests are not merged). */
    override val workManagerConfiguration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        webViewCookieJar = WebViewCookieJar()
        // Robolectric builds a new Application for every test, in the same process.
        pushState = PushState()
        connectionMonitor = ConnectionMonitor()
        indexModel = MutableLiveData()
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        ReactiveNetwork.observeNetworkConnectivity(this).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(NetworkObserver(this))
        Emarsys.push.notificationEventHandler = CallbackDispatcher(this, 0)
    }

    /** Push messages that arrive while the app runs, and an Insider push waiting for the splash screen. */
    class PushState {
        val pushEvents = SingleLiveEvent<Ems>()
        var insiderResponse: InsiderPushNotificationResponse? = null
        fun update(ems: Ems?) = pushEvents.postValue(ems)
    }

    /** The network state that ReactiveNetwork reports. */
    class ConnectionMonitor {
        val state = MutableLiveData<NetworkInfo.State>()
        fun update(value: NetworkInfo.State) = state.postValue(value)
    }

    /** What the screens read of the app, one accessor each; Java sees it as `App.settings`. */
    companion object Settings {
        @JvmField
        val settings = this

        private lateinit var settingsModel: SettingsResponse
        private lateinit var translationsModel: TranslationsModelResponse
        private lateinit var countriesModel: CountriesResponse
        private var indexModel = MutableLiveData<IndexResponse>()
        private var pushState = PushState()
        private var connectionMonitor = ConnectionMonitor()

        @JvmStatic fun getSettings() = settingsModel
        @JvmStatic fun setSettings(response: SettingsResponse) { settingsModel = response }
        @JvmStatic fun getTranslations() = translationsModel
        @JvmStatic fun setTranslations(response: TranslationsModelResponse) { translationsModel = response }
        @JvmStatic fun countryData() = countriesModel
        @JvmStatic fun setCountries(response: CountriesResponse) { countriesModel = response }
        @JvmStatic fun getIndexResponse() = indexModel.value!!
        @JvmStatic fun setIndexResponse(response: IndexResponse) { indexModel.value = response }
        /** The current index as it loads (the discover tab loads it once the main screen has started). */
        @JvmStatic fun currentIndex() = indexModel
        @JvmStatic fun pushState() = pushState
        @JvmStatic fun getConnectionMonitor() = connectionMonitor

        /** A login happened. */
        @JvmStatic fun onLogin() { SessionState.isLoggedIn = true }

        /** The page shown now; the one before it is the referrer. */
        @JvmStatic var currentUrl: String = ""
            set(value) { referrer = field; field = value }
        private var referrer = ""
        @JvmStatic fun getReferrer() = referrer

        /** The cookie jar that the API client and the web pages share. */
        @JvmStatic lateinit var webViewCookieJar: WebViewCookieJar
    }
}
