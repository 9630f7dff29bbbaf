package com.app.sefamerve.activity.productdetail

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.app.sefamerve.App
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The shop server stand-in for the product page tests, and the page opened on one of its products. */
object ProductDetailTestSupport {
    val server: ShopServer by lazy { ShopServer.start(0).also { System.setProperty("shop.baseUrl", it.baseUrl()) } }

    fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    fun open(productId: Int, loggedIn: Boolean = false): ProductDetailActivity {
        val productUrl = server.baseUrl() + "1.5/product/$productId"
        val service = ApiClient().serviceInterface()
        runBlocking {
            App.setTranslations(service.getTranslations().translations)
            if (loggedIn) service.login("ada@example.com", "secret1", "")
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetailActivity::class.java)
            .putExtra("PARAM_URL", productUrl)
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.productResponse != null }
        return activity
    }
}
