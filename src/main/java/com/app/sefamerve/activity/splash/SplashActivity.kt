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

    val mainIntent by lazy { Intent(this, MainActivity::class.java) }
    val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PreferenceManager.getInstance().putBoolean("IS_SPLASH", true)
        val binding1 = DataBindingUtil.setContentView(this, R.layout.activity_splash) as ActivitySplashBinding
        // initializes the view model
        viewModel
        binding1.executePendingBindings()

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.splashBackground))

        val deepLinkData = intent.extras?.get("CLICK_PUSH_DATA") as String?
        LogUtils.a("FIREBASE_DEEP_LINK_DATA", deepLinkData)

        // DEEP LINK
        intent.extras?.apply {
            for (i in keySet()) {
                val value = intent.extras!!.get(i) as? String
                LogUtils.a("FIREBASE_DEEP_LINK_DATA", value)
                LogUtils.a("FIREBASE_DEEP_LINK_DATA", i)

                when (i) {
                    "combineId" -> {
                        putDeepLinkExtra(i, value ?: "")
                    }
                    "productList" -> {
                        putDeepLinkExtra(i, value ?: "")
                    }
                    "productId" -> {
                        putDeepLinkExtra(i, value ?: "")
                    }
                    "combineList" -> {
                        putDeepLinkExtra(i, value ?: "")
                    }
                    "webView" -> {
                        putDeepLinkExtra(i, value ?: "")
                    }
                    else -> {

                    }
                }

                LogUtils.a("DEEP_LINK_DATA - KEY", i)
                LogUtils.a("DEEP_LINK_DATA - VALUE", value)
            }
        }

        // DEEP LINK

        // PUSH
        if (deepLinkData != null) {
            LogUtils.a("sadasdasd", "firebaseIn", deepLinkData)
            var data = deepLinkData
            data = data.replace("{", "")

            data = data.replace("}", "")
            val splitSpace: List<String> = data.split(", ")

            for (i in splitSpace) {
                val deneme: List<String> = i.split("=").toList()
                if ("combineId" == deneme[0]) {

                    mainIntent.putExtra("combineId", deneme[1])
                }
                if ("combineList" == deneme[0]) {

                    mainIntent.putExtra("combineList", deneme[1])
                }
                if ("productList" == deneme[0]) {
                    try {
                        if (deneme.size <= 3) {

                            val rightPushData = deneme[1].split("?")

                            mainIntent.putExtra("openproductlist", "${rightPushData[1]}=${deneme[2]}")
                        } else {
                            val rightPushData = deneme[1].split("?")

                            mainIntent.putExtra("openproductlist", "${rightPushData[1]}=${deneme[2]}=${deneme[3]}")

                        }
                    } catch (e: Exception) {

                    }
                }
                if ("productId" == deneme[0]) {
                    LogUtils.a("sametsamet", "productId")

                    mainIntent.putExtra("openproduct", deneme[1])
                }
                if ("webView" == deneme[0]) {

                    mainIntent.putExtra("openwebview", deneme[1])
                }
            }
        }
        // PUSH

        // ADJUST
        intent.data.apply {
            LogUtils.a("DEEP_LINK_DATA", this)

            if (this != null) {

                val uriPath: String = this.toString()
                parseDeepLink(uriPath)

                Adjust.appWillOpenUrl(this, Utils.getApp())
            }
        }
        // ADJUST

        // INSIDER
        App.apply {
            if (pushState().insiderResponse != null) {
                handleInsiderPush(pushState().insiderResponse!!)
                pushState().insiderResponse = null
            }
        }
        // INSIDER

        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "SplashScreen")
            val params = Bundle().apply {
                putString("screenName", "SplashScreen")
            }
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", params)
        }

        viewModel.apiState.observe(this, ConnectionStateObserver(this@SplashActivity, 3))
        viewModel.apiResponse.observe(this, ApiResponseObserver(this@SplashActivity, 2))
        viewModel.responseEvent.observe(this, CartAndSettingsObserver(this, 2))
        viewModel.response.observe(this, ResponseObserver(this@SplashActivity, 3))

        viewModel.initialLoad()


    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val deepLink = intent?.data
        LogUtils.a("DEEP_LINK_DATA", deepLink)

        if (deepLink != null) {
            val uriPath: String = deepLink.toString()
            parseDeepLink(uriPath)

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
            pushState().pushEvents.observe(this@SplashActivity, ScreenEventObserver(this@SplashActivity, 3))
        }
    }

    private fun putDeepLinkExtra(i: String, value: String) {
        LogUtils.a("sadasdasd", "firebaseOut", value, i)

        when (i) {
            "combineId" -> {
                mainIntent.putExtra("combineId", value)
            }
            "productList" -> {
                val outRoundListLink = value.replace("/rest/product/products?", "")
                mainIntent.putExtra("openproductlist", outRoundListLink)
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

    private fun parseDeepLink(uriPath: String) {
        var oneP = ""
        var twoP = ""
        val parts = uriPath.split("/")

        for ((j, i) in parts.withIndex()) {

            when (i) {
                "combineId", "openproductlist", "combineList", "openproduct" -> {
                    oneP = i
                    twoP = parts.getOrElse(j + 1) { "" }

                    if (twoP.isNotEmpty()) {
                        if (twoP.first() == '?') {
                            twoP = twoP.drop(1)
                        }
                    } else {
                        oneP = ""
                    }
                }
                "openwebview" -> {
                    oneP = parts[j]
                    if (parts.size > j + 1) {
                        for (k in j + 1 until parts.size) {
                            twoP += parts[k] + '/'
                        }
                    }

                    if (twoP.takeLast(2) == "//") {
                        twoP = twoP.dropLast(1)
                    }

                }
                else -> {

                }
            }
        }

        LogUtils.a("commandName", oneP)
        LogUtils.a("commandParams", twoP)

        when (oneP) {
            "combineId" -> {
                if (twoP.isNotEmpty()) {
                    mainIntent.putExtra("combineId", twoP)
                }
            }
            "openproductlist" -> {
                if (twoP.isNotEmpty()) {
                    mainIntent.putExtra("openproductlist", twoP)
                }
            }
            "combineList" -> {
                mainIntent.putExtra("combineList", twoP)
            }
            "openwebview" -> {
                if (twoP.isNotEmpty()) {
                    mainIntent.putExtra("openwebview", twoP)
                }
            }
            "openproduct" -> {
                if (twoP != "0") {
                    mainIntent.putExtra("openproduct", twoP)
                }
            }
            else -> {

            }
        }
    }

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
                            val openProductList = productList!!.substringAfter("?")
                            LogUtils.a("PUSH_OPEN_PRODUCT_LIST", openProductList)

                            mainIntent.putExtra("openproductlist", openProductList)
                        }
                    }
                }
            }
        }
    }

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
    companion object {
        const val ZERO_FLAG = 0
    }
}
