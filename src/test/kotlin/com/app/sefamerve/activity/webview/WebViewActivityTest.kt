/*
 * Tests WebViewActivity under Robolectric, opening a non-main page on the shop's web root while
 * logged out by default. Each test then works the WebViewClient, the user agent, or the
 * AnalyticsJsBridge that page scripts reach under the name Android. Shadows record what the
 * WebView loaded and which intents were started. Each bridge call is checked by the screen it
 * starts, a preference it writes or a request the shop server receives.
 */
package com.app.sefamerve.activity.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.app.sefamerve.AccountTestSupport.loadSettings
import com.app.sefamerve.AccountTestSupport.server
import com.app.sefamerve.AccountTestSupport.service
import com.app.sefamerve.AccountTestSupport.waitUntil
import com.app.sefamerve.R
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import appinfo.AppUtil
import kotlinx.coroutines.runBlocking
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
import session.SessionState
import util.PreferenceManager
import webview.AnalyticsJsBridge

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private lateinit var activity: WebViewActivity
    private lateinit var webView: WebView

    @Before
    fun open() {
        loadSettings()
        SessionState.isLoggedIn = false
        // SessionState is shared, so it is reset before each test. The web address is the REST
        // base URL with rest/ replaced, so it relies on the base URL containing rest/.
        activity = open(server.baseUrl().replace("rest/", "account/orders"), false)
    }

    private fun open(url: String, isMain: Boolean): WebViewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.PARAM_URL, url).putExtra(WebViewActivity.PARAM_MAIN, isMain)
        // Each call replaces the webView field, so bridge() and the WebView shadow then refer to
        // the newest activity's view.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().also { webView = it.findViewById(R.id.webView) }
    }

    /**
     * Fails with ClassCastException if the object registered as Android is not an
     * AnalyticsJsBridge.
     */
    private fun bridge() = shadowOf(webView).getJavascriptInterface("Android") as AnalyticsJsBridge

    /**
     * Pops from the application-level queue of started intents, so each call consumes one intent
     * in start order.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun pageOpensWithTheAppsUserAgent() {
        assertEquals(server.baseUrl().replace("rest/", "account/orders"), shadowOf(webView).lastLoadedUrl)
        // A non-main page gets the app's user agent suffix and JavaScript turned on. A main page
        // must not get the suffix.
        assertTrue(webView.settings.userAgentString.endsWith(AppUtil.userAgentSuffix()))
        assertTrue(webView.settings.javaScriptEnabled)
        val main = open(server.baseUrl(), true).findViewById<WebView>(R.id.webView)
        assertFalse(main.settings.userAgentString.endsWith(AppUtil.userAgentSuffix()))
    }

    @Test
    fun navigationClientHandsPdfMailAndPhoneToOtherApps() {
        val client = shadowOf(webView).webViewClient
        // true means the WebView does not load the URL itself. A PDF goes out as ACTION_VIEW,
        // mailto as a chooser around ACTION_SENDTO, and tel as ACTION_DIAL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://docs.example/terms.pdf"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"))
        val chooser = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, chooser.action)
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+491234"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        // A page on the shop's own site also returns true, but it is then loaded into the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, server.baseUrl().replace("rest/", "page/help")))
        assertEquals(server.baseUrl().replace("rest/", "page/help"), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun loginMadeInThePageIsSeenAfterItLoads() {
        val client = shadowOf(webView).webViewClient
        // Page start must show the progress bar. The login is then made directly on the server,
        // and page finish must pick up the logged-in state, store customer id 1 and hide the bar.
        client.onPageStarted(webView, "x", null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
        runBlocking { service().login("ada@example.com", "secret1", null) }
        client.onPageFinished(webView, "x")
        waitUntil { SessionState.isLoggedIn }
        assertEquals(1, PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun bridgeOpensTheAppsScreens() {
        // openproduct must build the product page URL from the REST base URL and the id.
        bridge().callFunction("openproduct", "7")
        val product = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals(server.baseUrl() + "1.5/product/7", product.getStringExtra("PARAM_URL"))
        bridge().callFunction("openCombineDetail", "combine-12")
        assertEquals(CombineDetailActivity::class.java.name, nextStarted().component!!.className)
        bridge().callFunction("selectlanguage", "")
        assertEquals(ChangeLanguageActivity::class.java.name, nextStarted().component!!.className)
        // openExtBrowser passes the URL through unchanged as the intent data.
        bridge().callFunction("openExtBrowser", "https://blog.example/")
        assertEquals("https://blog.example/", nextStarted().dataString)
    }

    @Test
    fun bridgeLoginAskedByThePageOpensLoginAndCloses() {
        bridge().callFunction("dologin", "")
        // dologin must start the login screen for a result, set the openbasket preference and
        // finish the web page.
        assertEquals(LoginAndRegisterActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(PreferenceManager.getInstance().preferences.getBoolean("openbasket", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bridgeGoesHomeOrBack() {
        bridge().callFunction("goback", "")
        assertTrue(activity.isFinishing)
        // goback has finished the first activity, so a second non-main page is opened; bridge()
        // now talks to this one.
        val home = open(server.baseUrl(), false)
        bridge().callFunction("gohome", "")
        assertTrue(home.isFinishing)
    }

    @Test
    fun bridgeChangesTheShippingCountry() {
        bridge().callFunction("changecountry", "81")
        // The country change is sent as a settings/update request in the background, so the test
        // only waits for it to arrive.
        waitUntil { server.requests("settings/update").any { it["country_id"] == listOf("81") } }
    }

    @Test
    fun bridgeCheckoutStepKeepsTheLastItem() {
        bridge().callFunction("analytics_checkout", """{"products":[{"id":"5","price":19.9}],"step":3,"option":"card"}""")
        // A checkout step with one product must store that product's id as LAST_ITEM. Beginning
        // checkout with two products must leave it empty.
        assertEquals("5", PreferenceManager.getInstance().getString("LAST_ITEM"))
        bridge().callFunction("analytics_begin_checkout", """{"products":[{"id":"5"},{"id":"6"}],"step":1}""")
        assertEquals("", PreferenceManager.getInstance().getString("LAST_ITEM"))
    }
}
