package com.app.sefamerve

import android.app.Dialog
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer

/** The shop server stand-in for the login, register, account and web-page tests, and the settings the screens read. */
object AccountTestSupport {
    private val started: ShopServer by lazy { ShopServer.start(0) }
    val server: ShopServer get() = started.also { System.setProperty("shop.baseUrl", it.baseUrl()) }

    /**
     * Loads the settings and translations from the server, as the start-up does before any of these screens opens,
     * and starts the Facebook SDK through the provider the manifest declares (Robolectric creates no providers).
     */
    fun loadSettings() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.app.sefamerve.FacebookInitProvider")
        val service = service()
        runBlocking {
            App.setSettings(service.getSettings())
            App.setTranslations(service.getTranslations().translations)
        }
    }

    /** The app's API client, pointed at the server stand-in. */
    fun service() = server.let { ApiClient().serviceInterface() }

    /** Runs the main looper until [condition] holds (requests answer on other threads). */
    fun waitUntil(condition: () -> Boolean) = com.app.sefamerve.waitUntil(5_000, condition)

    /** The message of the newest dialog (MaterialDialog's message view). */
    fun latestDialogMessage(): String? {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        return dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)?.text?.toString()
    }
}
