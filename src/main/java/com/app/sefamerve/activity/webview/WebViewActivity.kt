/*
 * Shows a web page inside the app, passed in by URL, with a toolbar whose only control closes the
 * screen. The companion start method packs the URL and a main flag into intent extras. onCreate
 * reads those extras and logs a screen view unless analytics is disabled. It then sets up the
 * WebView, attaches a script bridge that shares the activity's result launcher and view model, and
 * finally loads the URL. The extras must be read before the WebView is set up, because the flag
 * decides the user agent and the URL must be set before loadUrl.
 */
package com.app.sefamerve.activity.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import appinfo.AppUtil
import base.BaseActivity
import com.app.sefamerve.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.app.sefamerve.databinding.ActivityWebviewBinding
import app.ui.listeners.AuthResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.AnalyticsJsBridge
import webview.ResultCallback
import webview.WebViewModel
import webview.WebViewNavigationClient

class WebViewActivity : BaseActivity() {
    val viewModel: WebViewModel by viewModel()
    /**
     * Assigned only inside the extras block of onCreate, so the activity must be launched with
     * extras, as start always does; otherwise loadUrl reads an uninitialised property.
     */
    private lateinit var url: String
    private var isMain = false
    /**
     * Registered as a property initializer so it exists before the activity starts, which result
     * registration requires; the same launcher is handed to the script bridge below.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.run {
            statusBarColor = ContextCompat.getColor(this@WebViewActivity, R.color.toolbarBackgroundColor)
        }
        val binding = DataBindingUtil.setContentView<ActivityWebviewBinding>(this, R.layout.activity_webview)
        // Resolves the view model before the first binding pass
        viewModel
        binding.executePendingBindings()

        if (AppConfig.analyticsDisabled.not()) {
            Log.e("track_screen", "WebviewScreen")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(Utils.getApp())
            val bundle = Bundle()
            bundle.putString("screenName", "WebviewScreen")
            firebaseAnalytics.logEvent("screenView", bundle)
        }

        intent.extras?.run {
            // A missing PARAM_URL extra becomes an empty string instead of null.
            url = getString(PARAM_URL).orEmpty()
            // Defaults to false when the extra is absent, so the tweaked user agent is applied.
            isMain = getBoolean(PARAM_MAIN)
            LogUtils.a("PARAM_URL", url)
        }

        CookieManager.setAcceptFileSchemeCookies(true)

        viewModel.loginResult.observe(this, AuthResultObserver(this, 1))

        // Close button icon
        val closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.navigationIcon = closeIcon
        toolbar.title = ""
        toolbar.setNavigationOnClickListener { finish() }

        // User Agent tweak
        val webView = findViewById<WebView>(R.id.webView)
        val defaultUserAgent = webView.settings.userAgentString
        // The app's suffix is appended to the WebView's own default string, so the page still sees
        // the normal browser identity plus the app marker.
        val userAgentTweak = defaultUserAgent + AppUtil.userAgentSuffix()
        LogUtils.a("WEBVIEW_USER_AGENT", userAgentTweak)

        webView.webChromeClient = WebChromeClient()
        webView.settings.run {
            javaScriptEnabled = true
            // Main pages keep the stock user agent; all other pages get the suffixed one.
            if (!isMain) {
                setUserAgentString(userAgentTweak)
            }
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            domStorageEnabled = true
            // Every load goes to the network and ignores cached responses.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Page scripts reach the bridge as the global object "Android"; it is added before loadUrl
        // so the first page load can use it.
        webView.addJavascriptInterface(AnalyticsJsBridge(this, launcher, viewModel), "Android")
        webView.webViewClient = WebViewNavigationClient(this)
        webView.loadUrl(url)
    }

    companion object {
        const val PARAM_URL = "PARAM_URL"
        const val PARAM_MAIN = "PARAM_MAIN"

        fun start(
            context: Context?,
            url: String,
            isMain: Boolean
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(PARAM_MAIN, isMain)
            ActivityUtils.startActivity(intent)
        }
    }

}
