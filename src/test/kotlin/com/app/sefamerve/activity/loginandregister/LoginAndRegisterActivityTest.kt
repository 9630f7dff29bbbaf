/*
 * Covers LoginAndRegisterActivity against the shared account server: account lookup, password,
 * guest, Facebook and WhatsApp login, password reset, the register page, the two-factor code
 * dialog and the reCAPTCHA check. Before each test settings are loaded, the login flag in
 * SessionState is reset and a fresh activity is built, so no session carries over. Helpers type
 * into fields, open the register page and go through registration up to the code dialog, whose
 * fields are then read from the latest dialog. Results are checked in preferences, the cache, the
 * server's recorded requests and customers, dialogs and toasts.
 */
package com.app.sefamerve.activity.loginandregister

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import cache.CacheStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.app.sefamerve.AccountTestSupport.latestDialogMessage
import com.app.sefamerve.AccountTestSupport.loadSettings
import com.app.sefamerve.AccountTestSupport.server
import com.app.sefamerve.AccountTestSupport.waitUntil
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.CustomerInfoResponse
import com.app.sefamerve.fragment.login.DialogInputListener
import app.recaptcha.RecaptchaClientProvider
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.SessionState
import util.PreferenceManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginAndRegisterActivityTest {
    private lateinit var activity: LoginAndRegisterActivity

    @Before
    fun open() {
        loadSettings()
        // SessionState is static, so it is cleared before each test or a login from one test would
        // carry into the next.
        SessionState.isLoggedIn = false
        activity = Robolectric.buildActivity(LoginAndRegisterActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.loginButton) != null }
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * The first login step sends only the address; the server's answer decides whether the
     * password field shows or the register page opens.
     */
    private fun askAccount(email: String) {
        type(R.id.emailOrPhoneEditText, email)
        click(R.id.loginButton)
    }

    private fun openRegisterPage() {
        // Switches pages without animation; the register page's views only exist once it is shown,
        // hence the wait.
        activity.findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2).setCurrentItem(1, false)
        waitUntil { activity.findViewById<View>(R.id.registerButton) != null }
    }

    private fun askCode(email: String) {
        openRegisterPage()
        type(R.id.emailOrPhoneRegisterEditText, email)
        type(R.id.nameEditText, "Eve")
        type(R.id.surnameEditText, "Example")
        type(R.id.passwordRegisterEditText, "secret2")
        click(R.id.registerButton)
        // All four register fields are filled, so the register button sends a code request and the
        // code dialog opens.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.codeEditText) != null }
    }

    private fun codeDialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * Customers without an email field map to null.
     */
    private fun customerEmails() = server.data().getAsJsonArray("customers").map { it.asJsonObject.get("email")?.asString }

    @Test
    fun hostShowsTranslatedTabsAndClosesFromToolbar() {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Log in", tabs.getTabAt(0)!!.text)
        assertEquals("Register", tabs.getTabAt(1)!!.text)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun knownAccountShowsPasswordField() {
        askAccount("ada@example.com")
        waitUntil { activity.findViewById<View>(R.id.passwordTextInputLayout).visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2).currentItem)
    }

    @Test
    fun unknownAccountOpensRegisterPagePrefilled() {
        askAccount("new.customer@example.com")
        waitUntil { activity.findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2).currentItem == 1 }
        waitUntil { activity.findViewById<EditText>(R.id.emailOrPhoneRegisterEditText)?.text.toString() == "new.customer@example.com" }
        // An address from the account step opens the register page with the address filled in and
        // the Facebook register button hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.facebookRegisterButton).visibility)
    }

    @Test
    fun passwordLoginStoresCustomerAndCloses() {
        askAccount("ada@example.com")
        waitUntil { activity.findViewById<View>(R.id.passwordTextInputLayout).visibility == View.VISIBLE }
        type(R.id.passwordEditText, "secret1")
        click(R.id.loginButton)
        waitUntil { activity.isFinishing }
        assertTrue(SessionState.isLoggedIn)
        // Customer id 1 is the known account's id, stored in preferences and in the cached login
        // response.
        assertEquals(1, PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0))
        assertEquals(1, CacheStore.get("LOGIN_RESPONSE", CustomerInfoResponse::class.java)!!.id)
        // the reCAPTCHA client's token for the "login" action went with the request
        assertTrue(server.requests("customer/login").last()["rc_token"]!![0].startsWith("login-"))
    }

    @Test
    fun wrongPasswordShowsTheServersFirstError() {
        askAccount("ada@example.com")
        waitUntil { activity.findViewById<View>(R.id.passwordTextInputLayout).visibility == View.VISIBLE }
        type(R.id.passwordEditText, "wrong")
        click(R.id.loginButton)
        // Only the server's first error is shown, in a dialog, and the screen stays open and
        // logged out.
        waitUntil { latestDialogMessage() == "The e-mail address, phone or password is wrong." }
        assertFalse(activity.isFinishing)
        assertFalse(SessionState.isLoggedIn)
    }

    @Test
    fun guestLoginStoresTheGuestAndCloses() {
        click(R.id.guestLoginButton)
        waitUntil { activity.isFinishing }
        assertTrue(SessionState.isLoggedIn)
        // A guest is stored as a customer with an id above 1, unlike the known account's 1.
        assertTrue(PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0) > 1)
    }

    @Test
    fun forgotPasswordSendsTheAddressAndShowsTheAnswer() {
        click(R.id.forgotPasswordButton)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("ada@example.com")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { latestDialogMessage() == "A link to reset your password was sent to ada@example.com." }
    }

    @Test
    fun facebookTokenLogsIn() {
        click(R.id.facebookLoginButton)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // The SDK's request is read back from the intent it started, so the token below matches
        // its application id and permissions.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-ada", request.applicationId, "42", request.permissions, null, null, null, null, null, null)
        val result = LoginClient.Result.Companion.createTokenResult(request, token)
        // Handing the token back as the SDK's result lets the app log in through the server
        // without real Facebook sign-in.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, result))
        waitUntil { activity.isFinishing }
        assertTrue(SessionState.isLoggedIn)
        assertEquals(1, PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0))
    }

    @Test
    fun whatsappOpensTheLoginLinkAndCloses() {
        click(R.id.whatsappLoginButton)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(App.getSettings().whatsapp_login_url, started.dataString)
        // The WhatsApp button opens the settings' login URL in another app and closes this screen
        // at once.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registerButtonLooksActiveOnlyWithAllFourFields() {
        openRegisterPage()
        val button = activity.findViewById<View>(R.id.registerButton)
        type(R.id.emailOrPhoneRegisterEditText, "x@example.com")
        type(R.id.nameEditText, "X")
        type(R.id.surnameEditText, "Y")
        // With three of the four fields filled the button uses the passive drawable.
        assertEquals(R.drawable.button_registerlogin_passive, shadowOf(button.background).createdFromResId)
        click(R.id.registerButton)
        // The click with a field empty sends no code request for that address.
        assertTrue(server.requests("get_two_factor_code").none { it["emailOrPhone"] == listOf("x@example.com") })
        type(R.id.passwordRegisterEditText, "secret2")
        assertEquals(R.drawable.button_registerlogin_active, shadowOf(button.background).createdFromResId)
    }

    @Test
    fun legalTextLinksOpenInTheWebView() {
        openRegisterPage()
        val text = activity.findViewById<TextView>(R.id.registerConfirmedTextView)
        // single() requires exactly one clickable span in the legal text.
        val link = (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single()
        link.onClick(text)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(server.baseUrl().replace("rest/", "page/terms"), started.getStringExtra(WebViewActivity.PARAM_URL))
    }

    @Test
    fun registerWithTheSentCode() {
        askCode("eve@example.com")
        (codeDialogView(R.id.codeEditText) as EditText).setText(server.sentCode("eve@example.com"))
        codeDialogView(R.id.checktwofactorButton).performClick()
        waitUntil { activity.isFinishing }
        assertTrue("eve@example.com" in customerEmails())
    }

    @Test
    fun wrongCodeRegistersNobody() {
        askCode("mallory@example.com")
        (codeDialogView(R.id.codeEditText) as EditText).setText("abcd")
        codeDialogView(R.id.checktwofactorButton).performClick()
        // A wrong code shows this toast and adds no customer.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Kod Hatalı! Tekrar Deneyiniz." }
        assertFalse("mallory@example.com" in customerEmails())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun failedSecurityCheckIsToldAndSendsNothing() {
        val told = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.recaptcha_failed) }
        askCode("victor@example.com")
        // clientState is shared static state, so finally restores the working client 1 for the
        // tests that follow.
        RecaptchaClientProvider.clientState = 2 // a client that cannot reach its service: init gives no handle, each call fails
        try {
            (codeDialogView(R.id.codeEditText) as EditText).setText(server.sentCode("victor@example.com"))
            codeDialogView(R.id.checktwofactorButton).performClick()
            waitUntil(told)
            assertFalse("victor@example.com" in customerEmails())
            // Clears the earlier toast so the next wait sees only the one from guest login.
            ShadowToast.reset()
            // A fresh activity under the same failing client shows that guest login is refused the
            // same way.
            open()
            click(R.id.guestLoginButton)
            waitUntil(told)
        } finally {
            RecaptchaClientProvider.clientState = 1
        }
    }

    @Test
    fun fixedDialogCodeOpensNoTestScreenInAReleaseBuild() {
        val login = activity.supportFragmentManager.fragments.filterIsInstance<com.app.sefamerve.fragment.login.LoginFragment>().single()
        // Passes this fixed string straight to the login fragment's dialog listener, as if typed
        // into its dialog.
        DialogInputListener(login).invoke(MaterialDialog(activity), "aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm")
        waitUntil { server.requests("customer/login").any { it["emailOrPhone"]?.get(0)?.startsWith("aer521") == true } }
        // The string goes out as a customer/login request and starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun newCodeOnlyAfterTheCountdown() {
        askCode("trent@example.com")
        val sent = { server.requests("get_two_factor_code").count { it["emailOrPhone"] == listOf("trent@example.com") } }
        codeDialogView(R.id.asknewcodeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click before the countdown ends sends nothing, so only the code request from askCode
        // is counted.
        assertEquals(1, sent())
        // Advances the clock 121 seconds, after which the timer reads "0" and a new code can be
        // asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals("0", (codeDialogView(R.id.timerTextView) as TextView).text.toString())
        codeDialogView(R.id.asknewcodeButton).performClick()
        waitUntil { sent() == 2 }
    }
}
