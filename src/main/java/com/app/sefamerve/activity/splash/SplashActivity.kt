/*
 * Gathers navigation targets for the main screen from several launch sources and stores them as
 * extras on one lazily built MainActivity intent. In onCreate the order is: known keys in the
 * launch extras, then the flattened "CLICK_PUSH_DATA" push string, then the intent's data URI,
 * then any pending Insider push held in App.pushState(). A later step can overwrite an extra set
 * by an earlier one, so the last source to write a key wins. onNewIntent repeats only the URI and
 * Insider steps. The view model's LiveData streams are observed before initialLoad() is started.
 */
package com.app.sefamerve.activity.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log

import config.AppConfig

import androidx.databinding.DataBindingUtil

import splashmodel.SplashViewModel

import com.adjust.sdk.Adjust
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.utils.push.Ems
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics

import com.app.sefamerve.databinding.ActivitySplashBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.listeners.ApiResponseObserver
import app.listeners.ConnectionStateObserver
import app.listeners.ResponseObserver
import app.listeners.CartAndSettingsObserver
import app.listeners.ScreenEventObserver

import base.BaseActivity

import util.PreferenceManager
import com.blankj.utilcode.util.BarUtils

import androidx.core.content.ContextCompat

class SplashActivity : BaseActivity() {

    /**
     * Built on first access and shared by every parser below, so all extras collect on this single
     * instance.
     */
    val mainIntent by lazy { Intent(this, MainActivity::class.java) }
    val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first in onCreate, recording in shared preferences that the splash screen is
        // running.
        PreferenceManager.getInstance().putBoolean("IS_SPLASH", true)
        val binding = DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash)
        // initializes the view model
        viewModel
        binding.executePendingBindings()

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.splashBackground))

        // Push payload delivered as one string extra. When it is null the parsing block below is
        // skipped.
        val deepLinkData = intent.extras?.get("CLICK_PUSH_DATA") as String?
        LogUtils.a("FIREBASE_DEEP_LINK_DATA", deepLinkData)

        // DEEP LINK
        intent.extras?.apply {
            // Every extra is inspected, but only the five navigation keys reach putDeepLinkExtra.
            // A value that is not a string becomes null through the safe cast and is passed on as
            // an empty string.
            for (key in keySet()) {
                val value = intent.extras!!.get(key) as? String
                LogUtils.a("FIREBASE_DEEP_LINK_DATA", value)
                LogUtils.a("FIREBASE_DEEP_LINK_DATA", key)

                when (key) {
                    "combineId" -> {
                        putDeepLinkExtra(key, value ?: "")
                    }
                    "productList" -> {
                        putDeepLinkExtra(key, value ?: "")
                    }
                    "productId" -> {
                        putDeepLinkExtra(key, value ?: "")
                    }
                    "combineList" -> {
                        putDeepLinkExtra(key, value ?: "")
                    }
                    "webView" -> {
                        putDeepLinkExtra(key, value ?: "")
                    }
                    else -> {

                    }
                }

                LogUtils.a("DEEP_LINK_DATA - KEY", key)
                LogUtils.a("DEEP_LINK_DATA - VALUE", value)
            }
        }

        // DEEP LINK

        // PUSH
        if (deepLinkData != null) {
            LogUtils.a("sadasdasd", "firebaseIn", deepLinkData)
            // The payload is parsed as a printed map, e.g. "{productId=42, webView=x}". Removing
            // the braces and splitting on ", " gives entries such as "productId=42".
            var data = deepLinkData
            data = data.replace("{", "")

            data = data.replace("}", "")
            val entries: List<String> = data.split(", ")

            for (entry in entries) {
                // Splitting on every "=" breaks a value that itself holds "=" into several pieces,
                // so the productList branch joins them again.
                val keyValue: List<String> = entry.split("=").toList()
                if ("combineId" == keyValue[0]) {

                    mainIntent.putExtra("combineId", keyValue[1])
                }
                if ("combineList" == keyValue[0]) {

                    mainIntent.putExtra("combineList", keyValue[1])
                }
                if ("productList" == keyValue[0]) {
                    try {
                        // Example: "productList=/rest/product/products?brandId=3" splits into
                        // three pieces. The query name after "?" in piece 1 is rejoined with piece
                        // 2, giving "brandId=3". With more pieces only the fourth is appended as
                        // well. An index error, such as a value without "?", is swallowed and no
                        // extra is set.
                        if (keyValue.size <= 3) {

                            val pathAndQuery = keyValue[1].split("?")

                            mainIntent.putExtra("openproductlist", "${pathAndQuery[1]}=${keyValue[2]}")
                        } else {
                            val pathAndQuery = keyValue[1].split("?")

                            mainIntent.putExtra("openproductlist", "${pathAndQuery[1]}=${keyValue[2]}=${keyValue[3]}")

                        }
                    } catch (e: Exception) {

                    }
                }
                if ("productId" == keyValue[0]) {
                    LogUtils.a("sametsamet", "productId")

                    mainIntent.putExtra("openproduct", keyValue[1])
                }
                if ("webView" == keyValue[0]) {

                    mainIntent.putExtra("openwebview", keyValue[1])
                }
            }
        }
        // PUSH

        // ADJUST
        intent.data.apply {
            LogUtils.a("DEEP_LINK_DATA", this)

            if (this != null) {

                // The URI is turned into extras first and is then passed to Adjust, so the SDK can
                // attribute the open.
                parseDeepLink(this.toString())

                Adjust.appWillOpenUrl(this, Utils.getApp())
            }
        }
        // ADJUST

        // INSIDER
        App.apply {
            // The stored Insider push is applied and then cleared, so the same notification is not
            // applied again later by onNewIntent.
            if (pushState().insiderResponse != null) {
                handleInsiderPush(pushState().insiderResponse!!)
                pushState().insiderResponse = null
            }
        }
        // INSIDER

        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "SplashScreen")
            // Sends a "screenView" event that carries only the screen name.
            val params = Bundle().apply {
                putString("screenName", "SplashScreen")
            }
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", params)
        }

        // Each stream gets its own listener bound to this activity's lifecycle, so LiveData stops
        // delivering once the activity is destroyed.
        viewModel.apiState.observe(this, ConnectionStateObserver(this@SplashActivity, 3))
        viewModel.apiResponse.observe(this, ApiResponseObserver(this@SplashActivity, 2))
        viewModel.responseEvent.observe(this, CartAndSettingsObserver(this, 2))
        viewModel.response.observe(this, ResponseObserver(this@SplashActivity, 3))

        viewModel.initialLoad()


    }

    /**
     * Handles a new launch intent while this activity still exists. Only the data URI and the
     * pending Insider push are processed, not the extras or the CLICK_PUSH_DATA string.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val deepLink = intent?.data
        LogUtils.a("DEEP_LINK_DATA", deepLink)

        if (deepLink != null) {
            parseDeepLink(deepLink.toString())

            Adjust.appWillOpenUrl(deepLink, Utils.getApp())
        }
        App.apply {
            if (pushState().insiderResponse != null) {
                handleInsiderPush(pushState().insiderResponse!!)
                pushState().insiderResponse = null
            }
        }

        LogUtils.a("SplashActivity", "onNewIntent")
    }

    override fun onResume() {
        super.onResume()

        App.apply {
            // Attaches a listener for push events from shared app state each time the screen
            // resumes.
            pushState().pushEvents.observe(this@SplashActivity, ScreenEventObserver(this@SplashActivity, 3))
        }
    }

    /**
     * Maps a launch-extra key to the extra name used on mainIntent. The productList value loses
     * its "/rest/product/products?" prefix, so "/rest/product/products?brandId=3" becomes
     * "brandId=3".
     */
    private fun putDeepLinkExtra(key: String, value: String) {
        LogUtils.a("sadasdasd", "firebaseOut", value, key)

        when (key) {
            "combineId" -> {
                mainIntent.putExtra("combineId", value)
            }
            "productList" -> {
                mainIntent.putExtra("openproductlist", value.replace("/rest/product/products?", ""))
            }
            "productId" -> {
                LogUtils.a("asdsadasd", "productId")

                mainIntent.putExtra("openproduct", value)
            }
            "combineList" -> {
                mainIntent.putExtra("combineList", value)
            }
            "webView" -> {
                mainIntent.putExtra("openwebview", value)
            }
            else -> {

            }
        }
    }

    /**
     * Scans the "/"-separated segments of a deep link for a command word and takes what follows as
     * its parameter. When several commands appear, the last match in the loop decides.
     */
    private fun parseDeepLink(uriPath: String) {
        var command = ""
        var commandParams = ""
        val parts = uriPath.split("/")

        for ((index, part) in parts.withIndex()) {

            when (part) {
                "combineId", "openproductlist", "combineList", "openproduct" -> {
                    command = part
                    // The parameter is just the next segment with any leading '?' removed. For
                    // example, ".../openproduct/42" gives "openproduct" and "42". A command with
                    // nothing after it is reset to empty.
                    commandParams = parts.getOrElse(index + 1) { "" }

                    if (commandParams.isNotEmpty()) {
                        if (commandParams.first() == '?') {
                            commandParams = commandParams.drop(1)
                        }
                    } else {
                        command = ""
                    }
                }
                "openwebview" -> {
                    command = parts[index]
                    if (parts.size > index + 1) {
                        for (k in index + 1 until parts.size) {
                            commandParams += parts[k] + '/'
                        }
                    }

                    // A URI ending in "/" leaves an empty last segment and so a doubled trailing
                    // slash, which is cut to one here.
                    if (commandParams.takeLast(2) == "//") {
                        commandParams = commandParams.dropLast(1)
                    }

                }
                else -> {

                }
            }
        }

        LogUtils.a("commandName", command)
        LogUtils.a("commandParams", commandParams)

        // Extras are set only for non-empty parameters, and an openproduct value of "0" is
        // ignored. combineList needs no check because its command survives the scan only with a
        // non-empty parameter.
        when (command) {
            "combineId" -> {
                if (commandParams.isNotEmpty()) {
                    mainIntent.putExtra("combineId", commandParams)
                }
            }
            "openproductlist" -> {
                if (commandParams.isNotEmpty()) {
                    mainIntent.putExtra("openproductlist", commandParams)
                }
            }
            "combineList" -> {
                mainIntent.putExtra("combineList", commandParams)
            }
            "openwebview" -> {
                if (commandParams.isNotEmpty()) {
                    mainIntent.putExtra("openwebview", commandParams)
                }
            }
            "openproduct" -> {
                if (commandParams != "0") {
                    mainIntent.putExtra("openproduct", commandParams)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Applies an Emarsys push in a fixed priority: webView, combineId, productId, combineList,
     * productList. Only the first non-empty field becomes an extra. A missing default_action or
     * payload leaves every field null, and nothing is set.
     */
    fun handleEmarsysPush(model: Ems) {
        LogUtils.a("Emarsys", model)
        var webView: String?
        var combineId: String?
        var productId: String?
        var combineList: String?
        var productList: String?

        model.default_action?.payload.apply {
            webView = this?.webView
            combineId = this?.combineId
            productId = this?.productId
            combineList = this?.combineList
            productList = this?.productList
        }

        if (!webView.isNullOrEmpty()) {
            mainIntent.putExtra("openwebview", webView)
        } else {

            if (!combineId.isNullOrEmpty()) {

                mainIntent.putExtra("combineId", combineId)
            } else {

                if (!productId.isNullOrEmpty()) {

                    mainIntent.putExtra("openproduct", productId)
                } else {

                    if (!combineList.isNullOrEmpty()) {

                        mainIntent.putExtra("combineList", combineList)
                    } else {

                        if (!productList.isNullOrEmpty()) {
                            // substringAfter returns the whole string when there is no "?", so a
                            // bare query such as "brandId=3" passes through unchanged.
                            val openProductList = productList!!.substringAfter("?")
                            LogUtils.a("PUSH_OPEN_PRODUCT_LIST", openProductList)

                            mainIntent.putExtra("openproductlist", openProductList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same priority order as handleEmarsysPush but reads from the Insider response data.
     * It is called from onCreate and onNewIntent with the push stored in App.pushState().
     */
    private fun handleInsiderPush(response: InsiderPushNotificationResponse) {
        var webView: String?
        var combineId: String?
        var productId: String?
        var combineList: String?
        var productList: String?

        response.data.apply {
            webView = this.webView
            combineId = this.combineId
            productId = this.productId
            combineList = this.combineList
            productList = this.productList
        }


        if (!webView.isNullOrEmpty()) {
            mainIntent.putExtra("openwebview", webView)
        } else {

            if (!combineId.isNullOrEmpty()) {

                mainIntent.putExtra("combineId", combineId)
            } else {

                if (!productId.isNullOrEmpty()) {

                    mainIntent.putExtra("openproduct", productId)
                } else {

                    if (!combineList.isNullOrEmpty()) {

                        mainIntent.putExtra("combineList", combineList)
                    } else {

                        if (!productList.isNullOrEmpty()) {
                            val openProductList = productList!!.substringAfter("?")
                            LogUtils.a("PUSH_OPEN_PRODUCT_LIST", openProductList)

                            mainIntent.putExtra("openproductlist", openProductList)
                        }
                    }
                }
            }
        }
    }
}
