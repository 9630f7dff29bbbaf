package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CheckTwoFactorResponse
import com.app.sefamerve.api.response.GetTwoFactorResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.RegisterResponse
import network.Resource
import util.RequestQueryUtils
import kotlin.coroutines.Continuation

/** The register page's requests: two-factor code, its check, the registration and a Facebook sign-up. */
class RegisterViewModel(val service: ServiceInterface) : ViewModel() {
    val twoFactorCodeResult = MutableLiveData<Resource<GetTwoFactorResponse>>()
    val checkTwoFactorResult = MutableLiveData<Resource<CheckTwoFactorResponse>>()
    val registerResult = MutableLiveData<Resource<RegisterResponse>>()
    val facebookLoginResult = MutableLiveData<Resource<LoginResponse>>()

    /** The terms are accepted by registering (cb_confirmed 1); the ad-consent box sets both notify flags. */
    fun register(email: String, password: String, name: String, surname: String, acceptNotify: Int, rcToken: String?) =
        RequestQueryUtils.launchRequest(registerResult) {
            service.register(email, password, name, surname, 1, acceptNotify, acceptNotify, rcToken)
        }
}

/** Sends a two-factor code to the e-mail or phone. */
class SendCodeAction(private val email: String, private val viewModel: RegisterViewModel, completion: Continuation<*>?) :
    suspend () -> GetTwoFactorResponse {
    override suspend fun invoke() = viewModel.service.getTwoFactorCode(email)
}

/** Checks the code the user typed. */
class VerifyCodeAction(private val viewModel: RegisterViewModel, private val email: String, private val code: String, completion: Continuation<*>?) :
    suspend () -> CheckTwoFactorResponse {
    override suspend fun invoke() = viewModel.service.checkTwoFactorCode(email, code)
}

/** Exchanges a Facebook access token for a shop login from the register page. */
class FacebookLoginAction(private val viewModel: RegisterViewModel, private val accessToken: String, completion: Continuation<*>?) :
    suspend () -> LoginResponse {
    override suspend fun invoke() = viewModel.service.loginWithFacebook(accessToken)
}
