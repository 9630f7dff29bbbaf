/*
 * Opens ChangeLanguageActivity with settings loaded, waits for its four countries, chooses the
 * second country and the German button, and checks that the language, country id and currency are
 * stored in preferences and the country id is sent in a settings/update request. Tapping start
 * shopping then opens MainActivity and finishes this screen.
 */
package com.app.sefamerve.activity.changelanguage

import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.app.sefamerve.AccountTestSupport.loadSettings
import com.app.sefamerve.AccountTestSupport.server
import com.app.sefamerve.AccountTestSupport.waitUntil
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CountryResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.PreferenceManager

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageActivityTest {
    @Test
    fun pickedLanguageAndCountryAreStoredAndSent() {
        // Loaded before the activity is built, since its labels and countries are read from them.
        loadSettings()
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.countriesSpinner)
        waitUntil { spinner.adapter?.count == 4 }
        assertEquals("Shipping country", activity.findViewById<TextView>(R.id.shippingCountryTextView).text.toString())
        assertEquals("Deutsch", activity.findViewById<Button>(R.id.deutschButton).text.toString())
        // Chosen before the language tap, so the stored country id and currency are those of this
        // second country.
        spinner.setSelection(1)
        activity.findViewById<Button>(R.id.deutschButton).performClick()
        val country = spinner.selectedItem as CountryResponse
        val preferences = PreferenceManager.getInstance()
        assertEquals("de", preferences.getString("SPPARAM_SELECTED_APP_LANGUAGE"))
        assertEquals(country.country_id, preferences.getInt("SPPARAM_SELECTED_COUNTRY_ID", 0))
        assertEquals(country.currency, preferences.getString("SPPARAM_SELECTED_CURRENCY"))
        // The server keeps each request's parameters as lists of strings, hence the id converted
        // to text inside a list.
        waitUntil { server.requests("settings/update").any { it["country_id"] == listOf(country.country_id.toString()) } }

        activity.findViewById<Button>(R.id.startShoppingButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // The screen finishes after starting the main screen.
        assertTrue(activity.isFinishing)
    }
}
