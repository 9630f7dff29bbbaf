package com.app.sefamerve.activity

import android.net.NetworkInfo
import android.widget.TextView
import app.listeners.NetworkObserver
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.noconnection.NoConnectionActivity
import com.app.sefamerve.activity.noservice.NoServiceActivity
import com.app.sefamerve.nextStartedActivity
import com.app.sefamerve.waitUntil
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    @Test
    fun noServiceRetryStartsTheAppAgainFromTheSplash() {
        val noService = Robolectric.buildActivity(NoServiceActivity::class.java).setup().get()
        noService.onBackPressed()
        assertFalse(noService.isFinishing)
        noService.findViewById<TextView>(R.id.noServiceButton).performClick()
        assertEquals("com.app.sefamerve.activity.splash.SplashActivity", nextStartedActivity().component!!.className)
        assertTrue(noService.isFinishing)
    }

    @Test
    fun noConnectionScreenStaysUntilTheConnectionIsBack() {
        // the device's own state, which ReactiveNetwork reports when the app starts, comes first
        App.getConnectionMonitor().state.value = null
        waitUntil { App.getConnectionMonitor().state.value != null }
        val network = NetworkObserver(RuntimeEnvironment.getApplication() as App)
        network.accept(Connectivity.state(NetworkInfo.State.DISCONNECTED).build())
        waitUntil { App.getConnectionMonitor().state.value == NetworkInfo.State.DISCONNECTED }
        val noConnection = Robolectric.buildActivity(NoConnectionActivity::class.java).setup().get()
        noConnection.onBackPressed()
        assertFalse(noConnection.isFinishing)
        network.accept(Connectivity.state(NetworkInfo.State.CONNECTED).build())
        waitUntil { noConnection.isFinishing }
    }
}
