/*
 * Runs the registration screen, in which a form entry must be confirmed with a one-time code
 * before any account is created. The register button validates the four fields and sends a code
 * request into viewModel.twoFactorCodeResult. When that succeeds, a modal dialog opens, and its
 * verify button sends the typed code into checkTwoFactorResult. A true two_factor_result leads to
 * afterTwoAuthCallRegister, which gets a reCAPTCHA token with the handle stored at startup, calls
 * viewModel.register, and the registerResult observer then tracks analytics and finishes the
 * activity. A separate Facebook path runs LoginManager's callback into facebookLoginResult, which
 * stores the session and also finishes the activity.
 */
package com.app.sefamerve.fragment.register

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import cache.CacheStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.CheckTwoFactorResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.RegisterResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.app.sefamerve.databinding.FragmentRegisterBinding
import network.Resource
import com.afollestad.materialdialogs.MaterialDialog
import util.RequestQueryUtils
import util.RequestQueryUtils.gone
import org.json.JSONObject
import util.PreferenceManager
import app.recaptcha.RecaptchaClientProvider
import session.SessionState
import viewmodel.FacebookLoginAction
import viewmodel.RegisterViewModel
import viewmodel.SendCodeAction
import viewmodel.VerifyCodeAction

class RegisterFragment : BaseFragment() {

    /**
     * Created in initFacebook and used by onActivityResult through !!, so an activity result that
     * arrives before onViewCreated has run would throw.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Stays null until reCAPTCHA init succeeds. If it is still null when registration is
     * attempted, afterTwoAuthCallRegister refuses to register unless analytics are disabled.
     */
    private var handle: RecaptchaHandle? = null

    /**
     * Reassigned on every showTwoFactorDialog call, so it always holds the most recently built
     * dialog. successAndFinishActivity checks isInitialized before using it, but the companion
     * dismiss helpers do not, so those helpers need a dialog to have been shown first.
     */
    lateinit var dialog: Dialog

    private var binding: FragmentRegisterBinding? = null
    private val viewModel by lazy(ViewModelResolver(this))
    /**
     * Read once when the fragment instance is constructed, and used by initUI and the WhatsApp
     * button. Some other code calls App.getSettings() again at the point of use.
     */
    private val settings = App.getSettings()
    private val translations = App.getTranslations()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are looked up later with findViewById on this inflated view, and none of the
        // shown code goes through binding.
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls run here because they need viewLifecycleOwner and a non-null view, and both
        // are only available after onCreateView has returned.
        initObservers()
        initUI()
        initFacebook()

        // Init is asynchronous, and handle stays null until the success listener runs. A failure
        // is only logged, so a later registration attempt shows recaptcha_failed instead of
        // sending.
        RecaptchaClientProvider.getClient(context).init()
            .addOnSuccessListener { onRecaptchaInitSuccess(it) }.addOnFailureListener { exception ->
                LogUtils.a("recaptcha", exception.toString())
            }
    }

    private fun onRecaptchaInitSuccess(result: RecaptchaHandle) {
        handle = result
        LogUtils.a("recaptcha-success", result)
    }

    private fun showTwoFactorDialog(){
        // A fresh Dialog is built on every call, including after a resend, and getActivity()!!
        // throws if the fragment is detached at that moment.
        dialog = Dialog(getActivity()!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot close the dialog. It closes only through the
        // close button, the change link, a resend, or successAndFinishActivity.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_gettwofactor)
        val closeButton: ImageView = dialog.findViewById(R.id.closeButton1)
        val checkEmailTextView: TextView = dialog.findViewById(R.id.checkEmailTextView)
        val enteredEmailTextView: TextView = dialog.findViewById(R.id.enteredEmailTextView)
        val changeTextView: TextView = dialog.findViewById(R.id.changeTextView)
        val orTextView: TextView = dialog.findViewById(R.id.orTextView5)
        val entercodeTextView: TextView = dialog.findViewById(R.id.enterCodeTextView)
        val codeEntry: TextView = dialog.findViewById(R.id.codeEditText)
        val timerTextView: TextView = dialog.findViewById(R.id.timerTextView)
        val checktwofactorButton: Button = dialog.findViewById(R.id.checktwofactorButton)
        val asknewcodeButton: Button = dialog.findViewById(R.id.asknewcodeButton)
        // Picks the phone or email wording of the dialog from the same numeric test used by
        // isPhoneNumber.
        if (isPhoneNumber(view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString() )) {
            checkEmailTextView.setText(translations.register_verify_phone_number)
            orTextView.setText(translations.register_verify_phone_number_description)

        }else {
            checkEmailTextView.setText(translations.register_verify_email_address)
            orTextView.setText(translations.register_verify_email_address_description)
        }

        entercodeTextView.setText(translations.register_verify_input_code)
        // Wraps the translation as " (" + text + ")", so a value X is shown as " (X)" right after
        // the entered email or phone.
        changeTextView.setText(" (" + translations.register_verify_change + ")")
        checktwofactorButton.setText(translations.register_form_register_btn)
        asknewcodeButton.setText(translations.register_verify_new_code)
        // Echoes the current form value, so the user sees where the code was sent.
        enteredEmailTextView.setText(view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString())
        // The resend button starts with a gray tint, and the shown code never sets it back to
        // another tint.
        asknewcodeButton.setBackgroundTintList(
            getContext()?.getResources()
                ?.getColorStateList(R.color.gray)
        )
        // The countdown gets the timer text view and the resend button. Both click handlers below
        // gate on the timer text being equal to "0".
        ResendCountdownTimer(timerTextView, asknewcodeButton, this).start()

        asknewcodeButton.setOnClickListener {
            // A resend happens only when the timer text equals "0", and any other tap does
            // nothing. The open dialog is dismissed first because a successful send opens a new
            // dialog through onTwoFactorCodeResult.
            if (timerTextView.text == "0") {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The target is re-read from the form field at click time, not kept from when the
                // dialog opened.
                val email = view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
                // The response reaches onTwoFactorCodeResult through the twoFactorCodeResult
                // observer. On SUCCESS that builds the next dialog and restarts the countdown.
                RequestQueryUtils.launchRequest(this.viewModel.twoFactorCodeResult,
                    SendCodeAction(
                        email,
                        this.viewModel,
                        null
                    )
                )
                asknewcodeButton.setBackgroundTintList(
                    getContext()?.getResources()
                        ?.getColorStateList(R.color.gray)
                )
            }
        }

        checktwofactorButton.setOnClickListener {
            val code = codeEntry.text.toString()
            // Once the timer shows "0", the code is treated as expired: a toast asks the user to
            // request a new one, and nothing is sent.
            val timerFinished = timerTextView.text =="0"
            if (timerFinished) {
                Toast.makeText(getActivity()?.getApplicationContext(), "Hata:Lütfen Tekrar Kod İsteyin.", Toast.LENGTH_LONG).show()
            }else {
                // The length check alone decides this, because any code of length 4 or more is
                // non-empty. For example, "123" is rejected with a toast, while "1234" and
                // "123456" are sent.
                if(code.isNotEmpty() && code.length>=4){
                    val email = view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
                    // The verification result flows through the checkTwoFactorResult observer into
                    // onCheckTwoFactorResult, and registration starts only from there.
                    RequestQueryUtils.launchRequest(this.viewModel.checkTwoFactorResult,
                        VerifyCodeAction(
                            this.viewModel,
                            email,
                            code,
                            null
                        )
                    )
                }else{
                    Toast.makeText(getActivity()?.getApplicationContext(), "Hata:Lütfen Kodu Giriniz.", Toast.LENGTH_LONG).show()
                }
            }
        }

        // Closing sends no request. The user is back on the form and must press register again to
        // get a new code and dialog.
        closeButton.setOnClickListener { dialog.dismiss() }

        changeTextView.setOnClickListener { dialog.dismiss() }
        dialog.show()

    }

    // Input that parses as a number is treated as a phone number.
    fun isPhoneNumber(text: String): Boolean {
        try {
            text.toDouble()
            return true
        } catch (e: NumberFormatException) {
            return false
        }
    }

    private fun afterTwoAuthCallRegister(){
        // All form values are read at the moment verification succeeds. view!! throws if the view
        // has already been destroyed by then.
        val email: String = view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).getText().toString()
        val name: String = view!!.findViewById<TextInputEditText>(R.id.nameEditText).getText().toString()
        val surname: String = view!!.findViewById<TextInputEditText>(R.id.surnameEditText).getText().toString()
        val password: String = view!!.findViewById<TextInputEditText>(R.id.passwordRegisterEditText).getText().toString()
        // The checkbox state is sent to register as 1 for checked and 0 for unchecked.
        val acceptNotify: Int = if (view!!.findViewById<CheckBox>(R.id.acceptNotifyCheckbox).isChecked()) 1 else 0

        // With analytics disabled, register is called with a null token, and the reCAPTCHA handle
        // is neither needed nor checked.
        if (AppConfig.analyticsDisabled) {
            this.viewModel.register(email, password, name, surname, acceptNotify, null)
            return
        }
        if (this.handle == null) {
            ToastUtils.showShort(R.string.recaptcha_failed)
            return
        }

            // The handle is set only by the init success listener in onViewCreated; while it is null
            // the user is told and nothing is sent. The token from the "login" action is passed as
            // the last register argument.
            val recaptchaTask = RecaptchaClientProvider.getClient(this.getContext())
                .execute(this.handle, RecaptchaAction(RecaptchaActionType("login")))
                .addOnSuccessListener { result ->
                    this.viewModel.register(email, password, name, surname, acceptNotify, result.tokenResult)
                }
            // On failure no register call is made and the user is told.
            recaptchaTask.addOnFailureListener { ToastUtils.showShort(R.string.recaptcha_failed) }

    }

    fun handleVerify(responseToken: String) {
        val url =
            "https://www.google.com/recaptcha/api/siteverify?secret=YOUR_RECAPTCHA_SECRET&response=$responseToken"

        val verifyRequest = AndroidNetworking.get(url)
            .setTag("MY_NETWORK_CALL")
            .setPriority(Priority.LOW)
            .build()

        verifyRequest.getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {}

            override fun onError(anError: ANError?) {}
        })

    }

    private fun initFacebook() {
        // This must exist before registerCallback below, and before any Facebook result is
        // forwarded from onActivityResult.
        callbackManager = CallbackManager.Factory.create()
        // Clears any existing Facebook session each time the view is created, so a tap on the
        // Facebook button starts a new login.
        LoginManager.getInstance().logOut()

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // Only the access token string is handed on. The server reply arrives in the
                // facebookLoginResult observer.
                val token = loginResult.accessToken.token
                RequestQueryUtils.launchRequest(viewModel.facebookLoginResult,
                    FacebookLoginAction(viewModel, token, null)
                )
            }

            override fun onError(loginError: FacebookException) {
                ToastUtils.showShort(loginError.message)
                // On an authorization error, a still-present access token is logged out, so the
                // next attempt starts without it.
                if (loginError is FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
                }
            }

            override fun onCancel() {
                ToastUtils.showShort("Login Cancel")
            }
        })
    }

    /**
     * Forwards login results to the Facebook SDK, which then calls the callback registered in
     * initFacebook. The !! requires initFacebook to have run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity =
            requireActivity() as LoginAndRegisterActivity
        LogUtils.a("preSelectedEmailOrPhone", activity.selectedEmailOrPhone)
        // Runs on every resume. A non-empty selectedEmailOrPhone hides the Facebook option and overwrites
        // the email/phone field, replacing anything typed before.
        if (activity.selectedEmailOrPhone.length > 0) {
            // The button is looked up through the activity, and the ?. calls skip hiding any
            // control that is not found.
            val registerFacebookButton =
                activity.findViewById<AppCompatButton?>(R.id.facebookRegisterButton)
            registerFacebookButton?.gone()
            val orTextView = requireView().findViewById<TextView?>(R.id.orTextView)
            orTextView?.gone()
            val emailOrPhoneRegisterEditText =
                activity.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText)
            emailOrPhoneRegisterEditText.setText(activity.selectedEmailOrPhone)
        }
    }

    // Resource status 2 carries a response, status 3 an error.
    // A failed send-code request opens no dialog and shows the error.
    private fun onTwoFactorCodeResult(resource: Resource<*>) {
        // Any status other than SUCCESS and ERROR is ignored here.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // Runs on every successful send, including resends, and each run creates and shows
                // a new dialog.
                showTwoFactorDialog()
            }
            Resource.Status.ERROR -> RequestQueryUtils.showError(resource, requireActivity())
        }
    }

    private fun onCheckTwoFactorResult(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // The cast allows null, so missing data, a false flag and a null flag all lead to
                // the toast branch. For example, two_factor_result == null shows the toast and
                // does not register.
                val response = resource.data as CheckTwoFactorResponse?
                if (response?.two_factor_result == true) {
                    afterTwoAuthCallRegister()
                } else {
                    Toast.makeText(
                        getActivity(), "Kod Hatalı! Tekrar Deneyiniz.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            Resource.Status.ERROR -> RequestQueryUtils.showError(resource, requireActivity())
        }
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and registered again by the next onViewCreated.
        viewModel.twoFactorCodeResult.observe(viewLifecycleOwner) { onTwoFactorCodeResult(it) }
        viewModel.checkTwoFactorResult.observe(viewLifecycleOwner) { onCheckTwoFactorResult(it) }

        viewModel.registerResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // A SUCCESS that carries no data does nothing and shows nothing.
                    resource.data?.let { data ->
                        val response = data as RegisterResponse
                        // On a server-side failure only the first error message is shown. With an
                        // empty or null errors list the user stays on the form and sees nothing.
                        if (!response.isSuccess) {
                            if (response.errors?.isNotEmpty() == true) {
                                val errorDialog =
                                    MaterialDialog(
                                        requireContext()
                                    )
                                errorDialog.title(text = translations.register_form_register_btn)
                                errorDialog.message(text = response.errors.get(0).error_message)
                                errorDialog.positiveButton(R.string.okay)
                                errorDialog.show()
                            }
                            return@let
                        }

                        // The CustomerId partner parameter is added only when a positive id is
                        // stored under SPPARAM_CUSTOMER_ID. With the default of 0, the event is
                        // sent without it.
                        val signUpEvent = AdjustEvent("3mdweh")
                        val signUpCustomerId = PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                        if (signUpCustomerId > 0) signUpEvent.addPartnerParameter(
                            "CustomerId",
                            signUpCustomerId.toString()
                        )
                        // The currency is taken from a fresh App.getSettings() call, not from the
                        // settings field.
                        signUpEvent.addPartnerParameter(
                            "fb_currency",
                            App.getSettings().currency_code
                        )
                        Adjust.trackEvent(signUpEvent)

                        // A second event is tracked after the sign-up event, and it repeats the
                        // same positive-id check.
                        val loginEvent = AdjustEvent("u1hq4z")
                        val loginCustomerId = PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                        if (loginCustomerId > 0) loginEvent.addPartnerParameter(
                            "CustomerId",
                            loginCustomerId.toString()
                        )
                        Adjust.trackEvent(loginEvent)

                        // finish() does not stop this block, so the Firebase sign_up event below
                        // is still logged after the activity is told to finish.
                        successAndFinishActivity()

                        val params = Bundle()
                        params.putString("event", "sign_up")
                        params.putString("method", "Email")
                        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("sign_up", params)
                    }
                }
                Resource.Status.ERROR -> {
                    // The error is logged before the user-facing error is shown.
                    LogUtils.e(resource.message, resource.error)
                    RequestQueryUtils.showError(resource, requireActivity())
                }
            }
        }

        viewModel.facebookLoginResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { data ->
                        val response = data as LoginResponse

                        if (!response.isSuccess) {
                            if (response.errors?.isNotEmpty() == true) {
                                val errorDialog =
                                    MaterialDialog(
                                        requireContext()
                                    )
                                errorDialog.title(text = translations.login_form_login_btn)
                                errorDialog.message(text = response.errors.get(0).error_message)
                                errorDialog.positiveButton(R.string.okay)
                                errorDialog.show()
                            }
                            return@let
                        }

                        // The logged-in flag is set before anything else is stored.
                        // customer_info!! throws if a successful response carries no customer
                        // info.
                        SessionState.isLoggedIn = true
                        PreferenceManager.getInstance().put("SPPARAM_CUSTOMER_ID", response.customer_info!!.id)

                        // The customer info is cached under LOGIN_RESPONSE, and only after that is
                        // App.onLogin called.
                        CacheStore.put("LOGIN_RESPONSE", response.customer_info)
                        App.onLogin()

                        val event = AdjustEvent("u1hq4z")
                        // This reads back the id stored just above, so the CustomerId parameter is
                        // attached whenever that id is greater than 0.
                        val customerId = PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                        if (customerId > 0) event.addPartnerParameter("CustomerId", customerId.toString())
                        Adjust.trackEvent(event)

                        successAndFinishActivity()
                    }
                }
                Resource.Status.ERROR -> {
                    LogUtils.e(resource.message, resource.error)
                    RequestQueryUtils.showError(resource, requireActivity())
                }
            }
        }
    }

    private fun initUI() {
        // The view?. calls rely on onViewCreated, where view is already non-null. The lines that
        // use view!! depend on that same timing.
        view?.findViewById<TextInputLayout>(R.id.emailOrPhoneTextInputLayout)
            ?.setHint(translations.login_form_email_tel_label)

        view?.findViewById<TextView>(R.id.orTextView)
            ?.setText(translations.common_or_text)

        view?.findViewById<TextInputLayout>(R.id.nameTextInputLayout)
            ?.setHint(translations.register_form_name_label)

        view?.findViewById<TextInputLayout>(R.id.surnameTextInputLayout)
            ?.setHint(translations.register_form_last_name_label)

        view?.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)
            ?.setHint(translations.register_form_password_label)

        view?.findViewById<AppCompatButton>(R.id.registerButton)
            ?.setText(translations.register_form_register_btn)

        // Both texts are built from the settings captured when the fragment was constructed.
        setAcceptNotifyTextView(view!!.findViewById<TextView>(R.id.acceptNotifyTextView), settings)
        setConfirmedTextView(view!!.findViewById<TextView>(R.id.registerConfirmedTextView), settings)

        view?.findViewById<TextView>(R.id.registerMessageTextView)
            ?.setText(translations.register_message_text)

        // The button stays clickable regardless of its background. validateForRegister is the real
        // gate, while validateForButton only changes how the button looks.
        view?.findViewById<AppCompatButton>(R.id.registerButton)
            ?.setOnClickListener {
                if (validateForRegister()) {
                    val email = view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
                    // Pressing register only requests a code. The account is created later, once
                    // the code has been verified.
                    RequestQueryUtils.launchRequest(viewModel.twoFactorCodeResult,
                        SendCodeAction(email, viewModel, null)
                    )
                }
            }

        // All four watchers call validateForButton after every edit. Until the first edit, the
        // button keeps the background set in the layout.
        view?.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    validateForButton()
                }
            })

        view?.findViewById<TextInputEditText>(R.id.nameEditText)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    validateForButton()
                }
            })

        view?.findViewById<TextInputEditText>(R.id.surnameEditText)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    validateForButton()
                }
            })

        view?.findViewById<TextInputEditText>(R.id.passwordRegisterEditText)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    validateForButton()
                }
            })

        view?.findViewById<AppCompatButton>(R.id.facebookRegisterButton)
            ?.setOnClickListener {
                val params = Bundle()
                params.putString("event", "sign_up")
                params.putString("method", "Facebook")
                FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("sign_up", params)

                // The read permissions come from the current settings. The login result returns
                // through onActivityResult and then the callback registered in initFacebook.
                val facebookLoginScopes = App.getSettings().facebook_login_scopes
                LoginManager.getInstance().logInWithReadPermissions(this, facebookLoginScopes)
            }

        view?.findViewById<AppCompatButton>(R.id.whatsappRegisterButton)
            ?.setOnClickListener {
                // Any exception thrown while logging, parsing or starting the intent is caught and
                // logged. Because finish is inside the try, the activity stays open in that case.
                try {
                    // If no customer id is stored, user_id is sent as "0".
                    val customerId = PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                    val params = Bundle()
                    params.putString("event", "login")
                    params.putString("method", "Whatsapp")
                    params.putString("user_id", customerId.toString())
                    FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("login", params)

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(settings.whatsapp_login_url)
                    startActivity(intent)
                    // The activity finishes only if startActivity returned without throwing.
                    requireActivity().finish()
                } catch (e: java.lang.Exception) {
                    LogUtils.e("WHATSAPP_LOGIN", e)
                }
            }
    }

    private fun setAcceptNotifyTextView(view: TextView, response: SettingsResponse) {
        val strBuilder = SpannableStringBuilder()

        for (item in response.links.register_text_register_ad_notify.texts) {
            strBuilder.append(item.text)

            // A segment with an empty link is appended as plain text with no span.
            if (item.link.length > 0)
                strBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(requireActivity(), item.link, false)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        // Linked segments are drawn in the paint's link color with an underline.
                        textPaint.color = textPaint.linkColor
                        textPaint.isUnderlineText = true
                    }
                }, (strBuilder.length - item.text.length), strBuilder.length, 0)

        }

        // Without LinkMovementMethod, the ClickableSpan onClick handlers would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance())
        view.setText(strBuilder, TextView.BufferType.SPANNABLE)
    }


    /**
     * Builds its text the same way as setAcceptNotifyTextView, but from register_text_confirmed.
     * The two builders are separate, so a change to one does not affect the other.
     */
    private fun setConfirmedTextView(view: TextView, response: SettingsResponse) {
        val strBuilder = SpannableStringBuilder()

        for (item in response.links.register_text_confirmed.texts) {
            strBuilder.append(item.text)

            if (item.link.length > 0)
                strBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(requireActivity(), item.link, false)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.color = textPaint.linkColor
                        textPaint.isUnderlineText = true
                    }
                }, (strBuilder.length - item.text.length), strBuilder.length, 0)

        }

        view.setMovementMethod(LinkMovementMethod.getInstance())
        view.setText(strBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Only emptiness is checked, with no format rules, so "a" or a single space counts as filled
     * in.
     */
    private fun validateForButton() {
        val emailOrPhone: String = view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).getText().toString()
        val name: String = view!!.findViewById<TextInputEditText>(R.id.nameEditText).getText().toString()
        val surname: String = view!!.findViewById<TextInputEditText>(R.id.surnameEditText).getText().toString()
        val password: String = view!!.findViewById<TextInputEditText>(R.id.passwordRegisterEditText).getText().toString()

        var isValid = true

        if (emailOrPhone.length == 0) isValid = false
        if (name.length == 0) isValid = false
        if (surname.length == 0) isValid = false
        if (password.length == 0) isValid = false

        // The active background is used only when all four fields are non-empty, and the passive
        // one otherwise.
        if (isValid) {
            val registerButton: AppCompatButton? = view?.findViewById(R.id.registerButton)
            registerButton?.setBackgroundResource(R.drawable.button_registerlogin_active)
        } else {
            val registerButton: AppCompatButton? = view?.findViewById(R.id.registerButton)
            registerButton?.setBackgroundResource(R.drawable.button_registerlogin_passive)
        }
    }

    /**
     * Uses the same four emptiness rules as validateForButton, and returns false at the first
     * empty field in form order.
     */
    private fun validateForRegister(): Boolean {
        val emailOrPhone: String = view!!.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).getText().toString()
        val name: String  = view!!.findViewById<TextInputEditText>(R.id.nameEditText).getText().toString()
        val surname: String = view!!.findViewById<TextInputEditText>(R.id.surnameEditText).getText().toString()
        val password: String = view!!.findViewById<TextInputEditText>(R.id.passwordRegisterEditText).getText().toString()

        if (emailOrPhone.length == 0) return false
        if (name.length == 0) return false
        if (surname.length == 0) return false
        if (password.length == 0) return false

        return true
    }

    private fun successAndFinishActivity() {
        // The check is needed because the Facebook path can finish without any two-factor dialog
        // ever having been created.
        if (::dialog.isInitialized) dialog.dismiss()
        requireActivity().finish()
    }

    // The shared listeners (app/listeners, app/ui/listeners) reach this fragment's handlers here.
    companion object {
        /**
         * These wrappers give callers outside this class access to private handlers, and each
         * forwards its arguments unchanged.
         */
        @JvmStatic fun onRecaptchaReady(fragment: RegisterFragment, handle: RecaptchaHandle) = fragment.onRecaptchaInitSuccess(handle)
        /**
         * Like the next helper, this dismisses the dialog without the isInitialized check, so it
         * throws if no dialog has been shown yet.
         */
        @JvmStatic fun onDialogDismissClicked(fragment: RegisterFragment, view: View?) = fragment.dialog.dismiss()
        @JvmStatic fun onDialogCloseClicked(fragment: RegisterFragment, view: View?) = fragment.dialog.dismiss()
        /**
         * Routes into the same handlers that the LiveData observers call, so the same SUCCESS and
         * ERROR handling applies.
         */
        @JvmStatic fun onTwoFactorCodeResult(fragment: RegisterFragment, resource: Resource<*>) = fragment.onTwoFactorCodeResult(resource)
        @JvmStatic fun onTwoFactorResult(fragment: RegisterFragment, resource: Resource<*>) = fragment.onCheckTwoFactorResult(resource)
    }
}
