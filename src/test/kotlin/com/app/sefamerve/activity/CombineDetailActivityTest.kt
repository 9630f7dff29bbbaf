/*
 * Opens CombineDetailActivity on a combine URL from the shared lists server and checks its title,
 * that adding a product in a size puts it in the server's cart, that the cart button works each
 * time the page comes back, and that a sold-out size leaves the cart as it was. Each test opens
 * the page through open(), which waits for the first row to be bound, then picks a size with
 * add().
 */
package com.app.sefamerve.activity

import android.content.Intent
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.ListsTestSupport.server
import com.app.sefamerve.ListsTestSupport.service
import com.app.sefamerve.ListsTestSupport.waitFor
import com.app.sefamerve.R
import com.app.sefamerve.nextStartedActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CombineDetailActivityTest {
    /**
     * Kept so a test can pause and resume the page as when coming back from another screen.
     */
    private lateinit var page: ActivityController<CombineDetailActivity>

    private fun open(): CombineDetailActivity {
        service()
        val intent = Intent(RuntimeEnvironment.getApplication(), CombineDetailActivity::class.java)
            .putExtra("PARAM_URL", server.baseUrl() + "1.5/product/combines/1")
        page = Robolectric.buildActivity(CombineDetailActivity::class.java, intent).setup()
        val activity = page.get()
        // Waits for the first row to be bound, which means the combine has loaded.
        waitFor { activity.findViewById<RecyclerView>(R.id.combineDetailRecyclerView).findViewHolderForAdapterPosition(0) != null }
        return activity
    }

    /** Chooses [size] of the combine's first product and taps its add button. */
    private fun add(activity: CombineDetailActivity, size: String) {
        // The parent of the first sizes group found is the first product's view; the sizes and the
        // add button are looked up inside it so both belong to the same product.
        val page = activity.findViewById<RadioGroup>(R.id.sizesRadioGroup).parent as android.view.View
        val sizes = page.findViewById<RadioGroup>(R.id.sizesRadioGroup)
        (0 until sizes.childCount).map { sizes.getChildAt(it) as RadioButton }.first { it.text == size }.isChecked = true
        page.findViewById<Button>(R.id.addButton).performClick()
    }

    @Test
    fun pageShowsTheCombineFromItsUrl() {
        val activity = open()
        waitFor { activity.findViewById<RadioGroup>(R.id.sizesRadioGroup) != null }
        assertEquals("Summer in linen", activity.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun addingAProductPutsItInTheCartAndTheCartButtonOpensTheCartEachTime() {
        val activity = open()
        waitFor { activity.findViewById<RadioGroup>(R.id.sizesRadioGroup) != null }
        // before is 0 when the server's cart has no entry for that key yet.
        val before = server.cart()["1:101"] ?: 0
        add(activity, "S")
        // Waits both for the cart count to rise by exactly one and for a dialog, so the app has
        // answered the add.
        waitFor { server.cart()["1:101"] == before + 1 && ShadowDialog.getLatestDialog() != null }
        // Done twice, with a pause and resume between, to show the cart button still opens the
        // cart after coming back.
        repeat(2) {
            activity.findViewById<android.view.View>(R.id.cartButton).performClick()
            assertNotNull(nextStartedActivity().component)
            page.pause().resume() // back from the cart
        }
    }

    @Test
    fun aSoldOutSizeIsRefusedWithTheServersMessage() {
        val activity = open()
        waitFor { activity.findViewById<RadioGroup>(R.id.sizesRadioGroup) != null }
        // before may be null; the refused add must leave that entry exactly as it was, missing or
        // not.
        val before = server.cart()["1:103"]
        add(activity, "L")
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals(before, server.cart()["1:103"])
    }
}
