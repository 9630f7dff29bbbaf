/*
 * Exercises the app's entry path under Robolectric: the splash screen's settings load and its
 * routing to the main, no-service and no-connection screens. It also covers how deep links, push
 * payloads and push-SDK events become extras on mainIntent, and drives ExtensionMessagingService
 * to check posted notifications and token upload. Each test gets its own local shop server, found
 * by the app through the shop.baseUrl system property. Tests wrapped in answerEveryRequest run
 * against the response body they pass to it.
 */
package com.app.sefamerve.activity.splash

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.widget.TextView
import app.listeners.NetworkObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.noconnection.NoConnectionActivity
import com.app.sefamerve.activity.noservice.NoServiceActivity
import com.app.sefamerve.answerEveryRequest
import com.app.sefamerve.nextStartedActivity
import com.app.sefamerve.waitUntil
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.app.sefamerve.utils.push.ExtensionMessagingService
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.app.sefamerve.utils.push.Payload
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import util.PreferenceManager
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * JUnit creates a new instance per test, so each test starts its own server on a free port.
     * The system property is set before any activity is built.
     */
    private val server = ShopServer.start(0).also { System.setProperty("shop.baseUrl", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    private fun splash(intent: Intent = Intent()) =
        Robolectric.buildActivity(SplashActivity::class.java, intent.setClassName("com.app.sefamerve", SplashActivity::class.java.name)).setup().get()

    @Test
    fun settingsLoadedOpenTheMainScreenWithTheDeepLinkTarget() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/openproduct/1"))
        // The link is resolved through the manifest first to prove SplashActivity is what would be
        // picked for such a URL. The activity is then started explicitly with that component.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(target.packageName, target.name)).setup()
        val main = nextStartedActivity()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(App.getSettings().isSuccess)
        // The notification permission is granted before MainActivity is built. MainActivity must
        // then forward the deep-linked product to the product page, with its URL built from the
        // server's base URL and id 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val product = nextStartedActivity()
        assertEquals(server.baseUrl() + "1.5/product/1", product.getStringExtra("PARAM_URL"))
    }

    @Test
    fun pushMessageIsShownAndItsTapOpensTheSplashWithItsData() {
        val service = Robolectric.buildService(ExtensionMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Sale")
            putString("gcm.notification.body", "Today only")
            putString("productId", "12")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The notification's PendingIntent is unwrapped to the intent it would fire, which must
        // target SplashActivity.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // The splash built from that tap must carry the message's productId as the openproduct
        // extra.
        answerEveryRequest("{}") { assertEquals("12", splash(tap).mainIntent.getStringExtra("openproduct")) }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.notification.body", "No title") }))
        // A message with no title still yields a notification. allNotifications must again hold
        // exactly one, with the body as its text.
        assertEquals("No title", shadowOf(manager).allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun refreshedTokenIsStoredAndSentWithTheChosenCountry() {
        val app = RuntimeEnvironment.getApplication()
        // as on a device, where WorkManager runs work: the app's default process, a validated network
        app.applicationInfo.processName = app.packageName
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as validated, so work that needs a connected network is not
        // held back.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        Robolectric.buildService(ExtensionMessagingService::class.java).create().get().onNewToken("token-2")
        // The token is stored locally at once, while the upload runs in the background, hence the
        // wait. The request must carry the token as device_id and country_id 215.
        assertEquals("token-2", PreferenceManager.getInstance().getString("SPPARAM_PUSH_TOKEN"))
        waitUntil { server.requests("settings/update").isNotEmpty() }
        val sent = server.requests("settings/update").single()
        assertEquals(listOf("token-2"), sent["device_id"])
        assertEquals(listOf("215"), sent["country_id"])
    }

    @Test
    fun badSettingsOpenTheNoServiceScreenWhoseButtonRetries() {
        answerEveryRequest("""{"success": false, "translations": {}}""") {
            splash()
            // A settings reply with success false routes to NoServiceActivity.
            assertEquals(NoServiceActivity::class.java.name, nextStartedActivity().component!!.className)
            val noService = Robolectric.buildActivity(NoServiceActivity::class.java).setup().get()
            noService.onBackPressed()
            // Back is swallowed, so the no-service screen stays open; only its button restarts the
            // splash and finishes the screen.
            assertFalse(noService.isFinishing)
            noService.findViewById<TextView>(R.id.noServiceButton).performClick()
            assertEquals(SplashActivity::class.java.name, nextStartedActivity().component!!.className)
            assertTrue(noService.isFinishing)
        }
    }

    @Test
    fun forcedUpdateShowsTheUpdateDialog() {
        answerEveryRequest("""{"success": true, "force_update": true, "translations": {"common_force_update_message": "Update now"}}""") {
            splash()
            waitUntil { ShadowDialog.getLatestDialog() != null }
            // With force_update true, the splash must show a MaterialDialog; its message is taken
            // from the translations in the same reply.
            assertTrue(ShadowDialog.getLatestDialog() is MaterialDialog)
        }
    }

    @Test
    fun deepLinkSegmentsBecomeMainScreenExtras() {
        // Each link maps to the extra key and value that mainIntent must carry. The first path
        // segment names the key and the rest is the value; a query is kept without its "?". The
        // webview path comes back with a trailing slash, as "page/about/" for two segments.
        val cases = mapOf(
            "shop://app/openproduct/12" to ("openproduct" to "12"),
            "shop://app/openproductlist/?cat=5" to ("openproductlist" to "cat=5"),
            "shop://app/combineId/7" to ("combineId" to "7"),
            "shop://app/openwebview/page/about" to ("openwebview" to "page/about/")
        )
        for ((link, extra) in cases) {
            val extras = splash(Intent(Intent.ACTION_VIEW, Uri.parse(link))).mainIntent.extras!!
            // Passing the link as the assertion message names the failing case.
            assertEquals(link, extra.second, extras.getString(extra.first))
        }
        // A product id of 0 and a missing id both leave mainIntent with no extras at all.
        assertTrue(splash(Intent(Intent.ACTION_VIEW, Uri.parse("shop://app/openproduct/0"))).mainIntent.extras == null)
        assertTrue(splash(Intent(Intent.ACTION_VIEW, Uri.parse("shop://app/openproduct"))).mainIntent.extras == null)
    }

    @Test
    fun pushDataIsSplitIntoMainScreenExtras() {
        // The push data arrives as one string in map toString form. Only the query of the
        // productList REST path is passed on.
        val data = "{productId=12, productList=/rest/1.5/product/products?cat=5&sort=new, webView=page/about}"
        val splash = splash(Intent().putExtra("CLICK_PUSH_DATA", data))
        val extras = splash.mainIntent.extras!!
        assertEquals("12", extras.getString("openproduct"))
        assertEquals("cat=5&sort=new", extras.getString("openproductlist"))
        assertEquals("page/about", extras.getString("openwebview"))
        // Emarsys' and Insider's product list may be the query alone
        val ems = """{"default_action": {"name": "open", "payload": {"productList": "cat=7"}, "type": "t"}, "multichannelId": "m1"}"""
        // Emarsys hands its event to the registered handler, which updates the running splash
        // asynchronously. Here the productList is already the bare query.
        emarsys.Emarsys.push.notificationEventHandler!!.onEvent(splash, "push", org.json.JSONObject().put("ems", ems))
        waitUntil { splash.mainIntent.getStringExtra("openproductlist") == "cat=7" }
        // A splash built with no extras must read the stored Insider response; its fifth Payload
        // field must end up as openproductlist.
        App.pushState().insiderResponse = InsiderPushNotificationResponse(Payload(null, null, null, null, "cat=6"))
        assertEquals("cat=6", splash().mainIntent.getStringExtra("openproductlist"))
    }

    @Test
    fun settingsLoadWhenTheDeviceLocaleHasNoRegion() {
        val locale = Locale.getDefault()
        // Locale.setDefault changes the whole JVM, so the original is restored in finally whatever
        // the outcome. A language-only locale such as en must still lead to the main screen.
        Locale.setDefault(Locale("en"))
        try {
            splash()
            assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun lostConnectionShowsTheNoConnectionScreenUntilItIsBack() {
        splash()
        val network = NetworkObserver(RuntimeEnvironment.getApplication() as App)
        // The observer is fed a DISCONNECTED state directly, without any real network change.
        network.accept(Connectivity.state(NetworkInfo.State.DISCONNECTED).build())
        // generateSequence drains the application's queue of started intents until it is empty.
        // Other started screens can come before NoConnectionActivity, so any match in the queue
        // counts.
        waitUntil { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.any { it.component!!.className == NoConnectionActivity::class.java.name } }
        val noConnection = Robolectric.buildActivity(NoConnectionActivity::class.java).setup().get()
        noConnection.onBackPressed()
        // Back is ignored while offline; only the CONNECTED state finishes the screen.
        assertFalse(noConnection.isFinishing)
        network.accept(Connectivity.state(NetworkInfo.State.CONNECTED).build())
        waitUntil { noConnection.isFinishing }
    }
}
