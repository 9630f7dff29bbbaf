package com.app.sefamerve.activity.productdetail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.App
import com.app.sefamerve.api.response.ProductModelResponse
import kotlinx.coroutines.runBlocking
import network.ApiClient
import shopserver.ShopServer

/** The shop server stand-in for the product page tests, the translations loaded from it and its products. */
object ProductDetailTestSupport {
    val server: ShopServer by lazy { ShopServer.start(0) }

    fun productUrl(productId: Int) = server.baseUrl() + "1.5/product/$productId"

    /** Loads the settings and translations (and logs in) as the start screens would, and returns the product. */
    fun prepare(productId: Int, loggedIn: Boolean = false): ProductModelResponse = runBlocking {
        // Other test classes start servers of their own: the app is pointed at this one before each use.
        System.setProperty("shop.baseUrl", server.baseUrl())
        val url = productUrl(productId)
        val service = ApiClient().serviceInterface()
        App.setSettings(service.getSettings())
        App.setTranslations(service.getTranslations().translations)
        if (loggedIn) service.login("ada@example.com", "secret1", "")
        service.getProductWithUrl(url).product
    }

    fun waitUntil(condition: () -> Boolean) = com.app.sefamerve.waitUntil(4_000, condition)

    fun Activity.rows(id: Int): RecyclerView = findViewById<RecyclerView>(id).also { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }
}
