/*
 * Robolectric tests of MainActivity's account tab. openAccountTab loads settings, stores the index
 * response and logs in or out through service(). Only then does it build the activity and navigate
 * to nav_frag5, so the first screen sees that state. Logged in, the tab lists three entries and
 * the third one logs out. Logged out, the activity finishes after MainActivity and the login
 * screen have been started. startedClasses drains Robolectric's started-activity queue, so each
 * call returns only the starts since the previous call.
 */
package com.app.sefamerve.fragment.myaccount

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.AccountTestSupport.loadSettings
import com.app.sefamerve.AccountTestSupport.service
import com.app.sefamerve.AccountTestSupport.waitUntil
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.PreferenceManager

@RunWith(RobolectricTestRunner::class)
class MyAccountFragmentTest {
    private fun openAccountTab(loggedIn: Boolean): MainActivity {
        loadSettings()
        runBlocking {
            App.setIndexResponse(service().getIndex())
            if (loggedIn) service().login("ada@example.com", "secret1", null) else service().logout()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.nav_frag5)
        return activity
    }

    private fun startedClasses(): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }.toList()
    }

    @Test
    fun loggedInShowsTheAccountMenuAndLogsOut() {
        val activity = openAccountTab(true)
        // The list is looked up with a nullable type because the fragment's view may not be
        // attached yet; the wait ends once the list has three items.
        waitUntil { activity.findViewById<RecyclerView?>(R.id.myAccountRecyclerView)?.adapter?.itemCount == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.myAccountRecyclerView)
        // Login stored customer id 1; the default 0 would mean nothing was stored.
        assertEquals(1, PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0))
        // Measuring and laying out the list at 1000 by 2000 makes it create holders; without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Log out \uf138", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.nameView).text)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // IS_FAVORITE turning true is taken as the sign that logout has run. After that the
        // activity must be finishing and the service must report no login.
        waitUntil { PreferenceManager.getInstance().preferences.getBoolean("IS_FAVORITE", false) }
        assertTrue(activity.isFinishing)
        assertFalse(runBlocking { service().isLoggedIn() }.isSuccess)
    }

    @Test
    fun loggedOutOpensTheLoginScreen() {
        val activity = openAccountTab(false)
        waitUntil { activity.isFinishing }
        assertTrue(startedClasses().containsAll(listOf(MainActivity::class.java.name, LoginAndRegisterActivity::class.java.name)))
    }

    @Test
    fun versionLabelOpensTheTestScreen() {
        val activity = openAccountTab(true)
        waitUntil { activity.findViewById<TextView>(R.id.versionTextView)?.text?.startsWith("v10.1.7") == true }
        // Empties the queue of activities started so far, so the next call sees only what the
        // version click starts.
        startedClasses()
        activity.findViewById<TextView>(R.id.versionTextView).performClick()
        assertEquals(listOf(TestActivity::class.java.name), startedClasses())
    }
}
