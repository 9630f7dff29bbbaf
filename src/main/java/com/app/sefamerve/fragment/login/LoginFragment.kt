/*
 * Drives a two-step login screen: the first press of the login button asks the backend whether the
 * typed e-mail or phone is registered, and the second press sends it with the password. Facebook,
 * WhatsApp, guest and forgot-password flows sit beside this. Requests go through LoginViewModel,
 * and each reply comes back as a Resource on a LiveData that one handler observes. These handlers
 * either record the session and finish the activity, or show the first server message in a dialog.
 * Two pieces of shared state steer the clicks: isPasswordFieldOpen picks which step the login
 * button runs. The reCAPTCHA handle stays null until the asynchronous init started in
 * onViewCreated succeeds, so protected clicks before then only show a toast.
 */
package com.app.sefamerve.fragment.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cache.CacheStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.facebook.AccessToken
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.facebook.FacebookAuthorizationException
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import login.FacebookLoginRequest
import login.GuestRegisterRequest
import login.IsRegisteredRequest
import login.LoginViewModel
import network.Resource
import app.recaptcha.RecaptchaClientProvider
import session.SessionState
import util.PreferenceManager
import util.RequestQueryUtils
import util.RequestQueryUtils.gone
import com.app.sefamerve.databinding.FragmentLoginBinding

/**
 * Hosted in a LoginAndRegisterActivity, which onIsRegisteredResult casts to when it sends an
 * unregistered user to the pager page at index 1.
 */
class LoginFragment : BaseFragment() {

    /**
     * Created in initFacebook and fed by onActivityResult, so the Facebook SDK can deliver its
     * result to the callback registered there.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Null until onRecaptchaInitSuccess stores it, and read by the login and guest clicks before
     * they ask for a token; onDestroy closes it.
     */
    private var handle: RecaptchaHandle? = null
    /**
     * Both are read once from App when the fragment is built, so later changes there do not reach
     * an already created fragment.
     */
    private val settings: SettingsResponse = App.getSettings()
    private val translations: TranslationsModelResponse = App.getTranslations()
    lateinit var binding: FragmentLoginBinding
    /**
     * False means the login button only checks registration; onIsRegisteredResult sets it true
     * once the backend reports the account exists, and after that the button submits the password.
     */
    var isPasswordFieldOpen: Boolean = false
    /**
     * Built on first access through LoginViewModelProvider, so the observers and every request
     * share the same view model.
     */
    val viewModel: LoginViewModel by lazy(LoginViewModelProvider(this))

    /**
     * Logs out any current Facebook session first, so the SDK starts a fresh login instead of
     * reusing an old token. A successful login's access token goes to the backend through
     * FacebookLoginRequest, and its reply lands in viewModel.loginResult. Facebook users therefore
     * pass through onLoginResult, the same path as e-mail login.
     */
    private fun initFacebook() {
        callbackManager = CallbackManagerImpl()
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val token = loginResult.accessToken.token
                LogUtils.a("FACEBOOK_TOKEN",token)
                RequestQueryUtils.launchRequest(viewModel.loginResult, FacebookLoginRequest(viewModel, token, null))
            }
            override fun onCancel() {
                ToastUtils.showShort("Login Cancel")
            }
            override fun onError(exception: FacebookException) {
                ToastUtils.showShort(exception.message)
                // On an authorization failure, a token still held by the SDK is dropped so the
                // next attempt does not start from it.
                if(exception is FacebookAuthorizationException){
                    if (AccessToken.getCurrentAccessToken() != null){
                        LoginManager.getInstance().logOut()
                    }
                }
            }
        })
    }
    /**
     * Bound to viewLifecycleOwner, so each handler stops receiving once the view is destroyed, and
     * a recreated view registers afresh.
     */
    private fun initObservers() {
        viewModel.isRegisteredResult.observe(viewLifecycleOwner) { onIsRegisteredResult(it) }
        viewModel.loginResult.observe(viewLifecycleOwner) { onLoginResult(it) }
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner) { onForgotPasswordResult(it) }
        viewModel.guestRegisterResult.observe(viewLifecycleOwner) { onGuestLoginResult(it) }
    }

    /**
     * Reads views through the fragment's view, so it must run after onCreateView has returned;
     * onViewCreated calls it. Labels come from the server translations rather than string
     * resources.
     */
    @SuppressLint("CheckResult")
    private fun initUI() {
        view?.findViewById<TextInputLayout>(R.id.emailOrPhoneTextInputLayout)?.setHint(translations.login_form_email_tel_label)
        view?.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)?.setHint(translations.login_form_password_label)
        view?.findViewById<AppCompatButton>(R.id.loginButton)?.setText(translations.login_form_login_btn)
        view?.findViewById<TextView>(R.id.forgotPasswordButton)?.setText(translations.login_form_forgot_password_btn)
        view?.findViewById<TextView>(R.id.guestLoginButton)?.setText(translations.common_continue_without_login_btn)
        view?.findViewById<TextView>(R.id.orTextView)?.setText(translations.common_or_text)
        view?.findViewById<TextView>(R.id.orForgotPasswordTextView)?.setText(translations.common_or_text)
        val testActivityButton: View = view?.findViewById<View>(R.id.testActivityButton)!!
        testActivityButton.gone()

        // Each listener forwards the clicked view to a private handler defined below.
        view?.findViewById<AppCompatButton>(R.id.loginButton)?.setOnClickListener { onLoginClick(it) }
        view?.findViewById<AppCompatButton>(R.id.facebookLoginButton)?.setOnClickListener { onFacebookLoginClick(it) }
        view?.findViewById<AppCompatButton>(R.id.whatsappLoginButton)?.setOnClickListener { onWhatsappLoginClick(it) }
        view?.findViewById<TextView>(R.id.forgotPasswordButton)?.setOnClickListener { onForgotPasswordClick(it) }
        view?.findViewById<TextView>(R.id.guestLoginButton)?.setOnClickListener { onGuestLoginClick(it) }
    }

    /**
     * Closing the whole activity returns the user to whatever screen launched the login flow.
     */
    private fun successAndFinishActivity() {
        requireActivity().finish()
    }

    /**
     * Passes the result to the Facebook SDK first, which completes a pending login and calls the
     * callback from initFacebook.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Releases the reCAPTCHA handle only if init succeeded and the fragment still has a context;
     * the outcome of close is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        handle?.let { handle ->
            context?.let { context ->
                RecaptchaClientProvider.getClient(context)
                    .close(handle)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            }
        }
    }

    /**
     * Observers are attached before any click can launch a request, so no reply is missed. The
     * reCAPTCHA init runs asynchronously. Until it succeeds, handle stays null; after a failure,
     * which is only logged, it stays null for good.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        initUI()
        initFacebook()
        RecaptchaClientProvider.getClient(context)
            .init()
            .addOnSuccessListener { onRecaptchaInitSuccess(it) }
            .addOnFailureListener { LogUtils.a("recaptcha", it.toString()) }
    }

    /**
     * Inflates fragment_login without attaching it, and the other methods look views up by id in
     * the returned tree.
     */
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }
    private fun openTestActivity(view: View?) {
        ActivityUtils.startActivity(TestActivity::class.java)
    }

    private fun onLoginClick(view: View) {
        if (!isPasswordFieldOpen) {
            val email = requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneEditText).text.toString()
            RequestQueryUtils.launchRequest(viewModel.isRegisteredResult, IsRegisteredRequest(viewModel, email, null))
        } else if (AppConfig.analyticsDisabled) {
            val email = requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneEditText).text.toString()
            val password = requireView().findViewById<TextInputEditText>(R.id.passwordEditText).text.toString()
            // Reads the customer's cskx value of the last login response; the result is not used.
            (viewModel.loginResult.value?.data as LoginResponse?)?.customer_info?.cskx
            // Passes null where the reCAPTCHA token would go.
            viewModel.login(email, password, null)
        } else if (handle == null) {
            // reCAPTCHA's init failed or has not finished yet, so there is no handle to ask with.
            ToastUtils.showShort(R.string.recaptcha_failed)
        } else {
            // Runs asynchronously; only on success does onLoginRecaptchaSuccess read the fields,
            // so their contents at that moment are what get sent.
            RecaptchaClientProvider.getClient(context)
                .execute(
                    handle,
                    RecaptchaAction(RecaptchaActionType("login"))
                )
                .addOnSuccessListener { onLoginRecaptchaSuccess(it) }
                .addOnFailureListener { ToastUtils.showShort(R.string.recaptcha_failed) }
        }
    }
    /**
     * Follows the same gate as password login. With the flag set, GuestRegisterRequest carries a
     * null token; otherwise it carries a token obtained for the "login" action. Either way the
     * reply arrives in onGuestLoginResult.
     */
    private fun onGuestLoginClick(view: View?) {
        if (AppConfig.analyticsDisabled) {
            RequestQueryUtils.launchRequest(viewModel.guestRegisterResult, GuestRegisterRequest(viewModel, null, null))
        } else if (handle == null) {
            ToastUtils.showShort(R.string.recaptcha_failed)
        } else {
            RecaptchaClientProvider.getClient(context)
                .execute(
                    handle,
                    RecaptchaAction(RecaptchaActionType("login"))
                )
                .addOnSuccessListener { onGuestRecaptchaSuccess(it) }
                .addOnFailureListener { ToastUtils.showShort(R.string.recaptcha_failed) }
        }
    }
    /**
     * Opens a dialog with a single text input. The server's reply to the reset request comes back
     * through forgotPasswordResult to onForgotPasswordResult.
     */
    private fun onForgotPasswordClick(view: View?) {
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = translations.login_form_forgot_password_btn)
        val hint = translations.forgot_password_form_mail_tel_input_placeholder
        // Sends the entered e-mail or phone number as a password reset request.
        val onInput: (MaterialDialog, CharSequence) -> Unit = { _, text -> viewModel.forgotPassword(text.toString()) }
        // Clicking the positive button hands the entered text to onInput; the send label replaces
        // the input's plain OK below.
        dialog.input(hint = hint, inputType = InputType.TYPE_CLASS_TEXT, callback = onInput)
        dialog.positiveButton(text = translations.forgot_password_form_send_btn)
        dialog.negativeButton(text = translations.forgot_password_form_cancel_btn)
        dialog.show()
    }
    /**
     * Logs a Firebase login event before Facebook login starts, using the stored customer id or 0
     * when none is saved. It then opens Facebook login with the scopes from the server settings,
     * and the outcome returns through onActivityResult.
     */
    private fun onFacebookLoginClick(view: View?) {
        val customerId = PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID",0)
        val bundle =Bundle()
        bundle.putString("event","login")
        bundle.putString(FirebaseAnalytics.Param.METHOD,"Facebook")
        bundle.putString("user_id",customerId.toString())
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN,bundle)

        val facebookLoginScopes = App.getSettings().facebook_login_scopes
        LoginManager.getInstance().logIn(this, facebookLoginScopes)
    }

    /**
     * Logs the event, opens the configured WhatsApp login URL in whatever app handles it and
     * closes this activity. Any exception, such as ActivityNotFoundException when no app can open
     * the URL, is only logged, and the screen stays open.
     */
    private fun onWhatsappLoginClick(view: View) {
        try {
            val customerId = PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID",0)
            val bundle =Bundle()
            bundle.putString("event","login")
            bundle.putString(FirebaseAnalytics.Param.METHOD,"Whatsapp")
            bundle.putString("user_id", customerId.toString())
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(settings.whatsapp_login_url)
            startActivity(intent)
            requireActivity().finish()
        } catch (e: Exception) {
            LogUtils.e("WHATSAPP_LOGIN", e)
        }
    }

    /**
     * Handles replies for both e-mail and Facebook login. Statuses other than SUCCESS and ERROR
     * fall through the when with no effect.
     */
    private fun onLoginResult(resource: Resource<*>) {
        when (resource.status) {
            // success
            Resource.Status.SUCCESS -> {
                val response = resource.data as LoginResponse?
                if (response?.isSuccess == true) {
                    SessionState.isLoggedIn = true
                    PreferenceManager.getInstance().putInt("SPPARAM_CUSTOMER_ID",response.customer_info.id)
                    CacheStore.put("LOGIN_RESPONSE", response.customer_info)
                    App.onLogin()
                    val event = AdjustEvent("u1hq4z")
                    val customerId = PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID",0)
                    if (customerId>0){
                        event.addPartnerParameter("CustomerId", customerId.toString())
                    }
                    Adjust.trackEvent(event)
                    // finish only schedules the activity's close, so the Firebase event below
                    // still gets logged.
                    successAndFinishActivity()
                    val userId = PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID",0)
                    val bundle =Bundle()
                    bundle.putString("event","login")
                    bundle.putString(FirebaseAnalytics.Param.METHOD,"Email")
                    bundle.putString("user_id", userId.toString())
                    FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
                } else if (response?.errors?.isNotEmpty() == true) {
                    val dialog = MaterialDialog(requireContext())
                    dialog.title(text = translations.login_form_login_btn)
                    dialog.message(text = response.errors[0].error_message)
                    dialog.positiveButton(R.string.okay)
                    dialog.show()
                }
            }
            // error
            Resource.Status.ERROR -> {
                // Network or parsing failures are logged, then shown through
                // RequestQueryUtils.showError against the hosting activity.
                LogUtils.e(resource.message, resource.error)
                RequestQueryUtils.showError(resource, requireActivity())
            }
        }
    }

    /**
     * Mirrors onLoginResult for guest registration, but it stores only customer_id. It does not
     * cache customer info or call App.onLogin, and it logs the method as Guest.
     */
    private fun onGuestLoginResult(resource: Resource<*>) {
        when (resource.status) {
            // success
            Resource.Status.SUCCESS -> {
                val response = resource.data as GuestRegisterResponse?
                if (response?.isSuccess == true) {
                    LogUtils.a("CONTUNIE AS A GUEST",response.customer_id)
                    SessionState.isLoggedIn = true
                    PreferenceManager.getInstance().putInt("SPPARAM_CUSTOMER_ID",response.customer_id)
                    val event = AdjustEvent("u1hq4z")
                    val customerId = PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID",0)
                    if (customerId>0){
                        event.addPartnerParameter("CustomerId", customerId.toString())
                    }
                    Adjust.trackEvent(event)
                    successAndFinishActivity()
                    val userId = PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID",0)
                    val bundle =Bundle()
                    bundle.putString("event","login")
                    bundle.putString(FirebaseAnalytics.Param.METHOD,"Guest")
                    bundle.putString("user_id", userId.toString())
                    FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
                } else if (response?.errors?.isNotEmpty() == true) {
                    val dialog = MaterialDialog(requireContext())
                    dialog.title(text = translations.login_form_login_btn)
                    dialog.message(text = response.errors[0].error_message)
                    dialog.positiveButton(R.string.okay)
                    dialog.show()
                }
            }
            // error
            Resource.Status.ERROR -> {
                LogUtils.e(resource.message, resource.error)
                RequestQueryUtils.showError(resource, requireActivity())
            }
        }
    }

    /**
     * A successful reply shows its first success message, or nothing when that list is empty. A
     * failed reply shows its first error.
     */
    private fun onForgotPasswordResult(resource: Resource<*>) {
        when (resource.status) {
            // success
            Resource.Status.SUCCESS -> {
                val response = resource.data as EmptyResponse?
                if (response?.isSuccess == true) {
                    if (response.success.isNotEmpty()) {
                        val dialog = MaterialDialog(requireContext())
                        dialog.title(text = translations.forgot_password_form_title_text)
                        dialog.message(text = response.success[0].success_message)
                        dialog.positiveButton(R.string.okay)
                        dialog.show()
                    }
                } else if (response?.errors?.isNotEmpty() == true) {
                    val dialog = MaterialDialog(requireContext())
                    dialog.title(text = translations.forgot_password_form_title_text)
                    dialog.message(text = response.errors[0].error_message)
                    dialog.positiveButton(R.string.okay)
                    dialog.show()
                }
            }
            // error
            Resource.Status.ERROR -> {
                LogUtils.e(resource.message, resource.error)
                RequestQueryUtils.showError(resource, requireActivity())
            }
        }
    }

    /**
     * A registered account opens the password step and moves focus into the password field.
     * Otherwise the typed e-mail or phone is copied into the activity's selectedEmailOrPhone, and
     * its pager moves to index 1. A failed reply shows its first error in a dialog.
     */
    private fun onIsRegisteredResult(resource: Resource<*>) {
        when (resource.status) {
            // success
            Resource.Status.SUCCESS -> {
                val response = resource.data as IsRegisteredResponse?
                if (response?.isSuccess == true) {
                    if (response.is_registered == true) {
                        LogUtils.a("OPEN PASSWORD FIELD")
                        isPasswordFieldOpen = true
                        view?.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)?.visibility = View.VISIBLE
                        view?.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)?.requestFocus()
                    } else {
                        LogUtils.a("GO TO REGISTER")
                        (requireActivity() as LoginAndRegisterActivity).apply {
                            // Searched from the activity's whole view tree, which includes this
                            // fragment's field.
                            selectedEmailOrPhone = findViewById<TextInputEditText>(R.id.emailOrPhoneEditText)?.text.toString()
                            findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2)?.setCurrentItem(1)
                        }
                    }
                } else if (response?.errors?.isNotEmpty() == true) {
                    val dialog = MaterialDialog(requireContext())
                    dialog.title(text = translations.login_form_login_btn)
                    dialog.message(text = response.errors[0].error_message)
                    dialog.positiveButton(R.string.okay)
                    dialog.show()
                }
            }
            // error
            Resource.Status.ERROR -> {
                LogUtils.e(resource.message, resource.error)
                RequestQueryUtils.showError(resource, requireActivity())
            }
        }
    }

    private fun onRecaptchaInitSuccess(handle: RecaptchaHandle) {
        // From now on the login and guest clicks can request tokens, and onDestroy has a handle to
        // close.
        this.handle = handle
        LogUtils.a("recaptcha-success", handle)
    }

    /**
     * Sends the login only when both fields hold text. With either field empty, the token is
     * dropped without any message.
     */
    private fun onLoginRecaptchaSuccess(data: RecaptchaResultData) {
        if (requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneEditText).text.isNullOrEmpty().not() &&
            requireView().findViewById<TextInputEditText>(R.id.passwordEditText).text.isNullOrEmpty().not()
        ) {
            val email = requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneEditText).text.toString()
            val password = requireView().findViewById<TextInputEditText>(R.id.passwordEditText).text.toString()
            val token = data.tokenResult
            // Reads the customer's cskx value of the last login response; the result is not used.
            (viewModel.loginResult.value?.data as LoginResponse?)?.customer_info?.cskx
            viewModel.login(email, password, token)
            (viewModel.loginResult.value?.data as LoginResponse?)?.customer_info?.cskx
        }
    }

    /**
     * The token travels in GuestRegisterRequest, and the reply reaches onGuestLoginResult through
     * guestRegisterResult.
     */
    private fun onGuestRecaptchaSuccess(data: RecaptchaResultData) {
        val token = data.tokenResult
        RequestQueryUtils.launchRequest(viewModel.guestRegisterResult, GuestRegisterRequest(viewModel, token, null))
    }

    // The shared listeners (app/listeners, app/ui/listeners) reach this fragment's handlers here.
    companion object {
        /**
         * Each member takes a fragment and forwards to its private handler, so code outside the
         * class can drive these handlers without making them public.
         */
        @JvmStatic fun onRecaptchaResult(fragment: LoginFragment, data: RecaptchaResultData) = fragment.onLoginRecaptchaSuccess(data)
        @JvmStatic fun onLoginClicked(fragment: LoginFragment, view: View) = fragment.onLoginClick(view)
        @JvmStatic fun onForgotPasswordClicked(fragment: LoginFragment, view: View?) = fragment.onForgotPasswordClick(view)
        @JvmStatic fun onTestScreenClicked(fragment: LoginFragment, view: View?) = fragment.openTestActivity(view)
        @JvmStatic fun onIsRegisteredResult(fragment: LoginFragment, resource: Resource<*>) = fragment.onIsRegisteredResult(resource)
        @JvmStatic fun onLoginResult(fragment: LoginFragment, resource: Resource<*>) = fragment.onLoginResult(resource)
    }
}
