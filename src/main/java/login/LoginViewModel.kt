package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse
import network.Resource
import util.RequestQueryUtils
import kotlin.coroutines.Continuation

/** The login page's requests and their results (an e-mail and a Facebook login both answer in loginResult). */
class LoginViewModel(val service: ServiceInterface) : ViewModel() {
    val isRegisteredResult = MutableLiveData<Resource<IsRegisteredResponse>>()
    val loginResult = MutableLiveData<Resource<LoginResponse>>()
    val forgotPasswordResult = MutableLiveData<Resource<EmptyResponse>>()
    val guestRegisterResult = MutableLiveData<Resource<GuestRegisterResponse>>()

    fun login(email: String, password: String, rcToken: String?) =
        RequestQueryUtils.launchRequest(loginResult) { service.login(email, password, rcToken) }

    fun forgotPassword(email: String) =
        RequestQueryUtils.launchRequest(forgotPasswordResult) { service.forgotPassword(email) }
}

/** Asks whether an account exists for the e-mail or phone (the login page's first press). */
class IsRegisteredRequest(private val viewModel: LoginViewModel, private val email: String, completion: Continuation<*>?) :
    suspend () -> IsRegisteredResponse {
    override suspend fun invoke() = viewModel.service.isUserRegistered(email)
}

/** Logs in as a guest with the reCAPTCHA token (null without one). */
class GuestRegisterRequest(private val viewModel: LoginViewModel, private val rcToken: String?, completion: Continuation<*>?) :
    suspend () -> GuestRegisterResponse {
    override suspend fun invoke() = viewModel.service.guestRegister(rcToken)
}

/** Exchanges a Facebook access token for a shop login. */
class FacebookLoginRequest(private val viewModel: LoginViewModel, private val accessToken: String, completion: Continuation<*>?) :
    suspend () -> LoginResponse {
    override suspend fun invoke() = viewModel.service.loginWithFacebook(accessToken)
}
