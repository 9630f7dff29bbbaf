/*
 * Runs against a local shop server and checks two things. While the settings enable the collector,
 * a fragment's page view and an add-to-cart each reach collect.php. After the server's switch is
 * turned off and the settings are reloaded, neither event is sent.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.callbacks.SfmAnalytics
import com.app.sefamerve.App
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.waitUntil
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class PushAndCollectorTest {
    /**
     * Port 0 lets the system pick a free port; its base URL is put in the shop.baseUrl property
     * before the client is built.
     */
    private val server = ShopServer.start(0).also {
        System.setProperty("shop.baseUrl", it.baseUrl())
    }

    @After
    fun stop() = server.stop()

    /** A screen of the app: every fragment records its page view through BaseFragment. */
    class Page : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())
    }

    @Test
    fun pageViewsAndAddToCartReachTheCollectorOnlyWhenItIsOn() {
        val service = ApiClient().serviceInterface()
        App.setSettings(runBlocking { service.getSettings() })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Page()).commitNow()
        SfmAnalytics.addToCart("5")
        // Sending happens off the main thread, so the test waits for both requests; comparing sets
        // ignores their order.
        waitUntil { server.requests("collect.php").size == 2 }
        assertEquals(setOf("page_view", "atc"), server.requests("collect.php").map { it["type"]!!.single() }.toSet())

        // Turns the switch off only in the server's stored settings; the reload on the next line
        // brings it into the app.
        server.data().getAsJsonObject("settings").addProperty("collector_v2_on", false)
        App.setSettings(runBlocking { service.getSettings() })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Page()).commitNow()
        SfmAnalytics.addToCart("5")
        // No waiting here: the count must still be 2 after the second page and add-to-cart.
        assertEquals(2, server.requests("collect.php").size)
    }
}
