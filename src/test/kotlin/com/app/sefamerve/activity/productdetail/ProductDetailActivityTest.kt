/*
 * Drives the product page end to end under Robolectric against a local shop server. Each test
 * seeds the app through prepare and launches ProductDetailActivity with the product's REST URL in
 * PARAM_URL. It waits for the asynchronous product load, then clicks real views. It checks the
 * screen, the dialogs, the next started activity, or the server's own cart and favourites. The
 * page loads and posts in the background, so each check after a click is wrapped in waitUntil,
 * which polls for up to four seconds.
 */
package com.app.sefamerve.activity.productdetail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.sefamerve.AccountTestSupport.latestDialogMessage
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.prepare
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.productUrl
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.rows
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.server
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.waitUntil
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {
    /**
     * prepare must run first, because it points the app at this class's server and fills in the
     * settings and translations the page reads. The method returns only once productResponse is
     * set, so callers can read the filled views straight away.
     */
    private fun open(productId: Int, loggedIn: Boolean = false): ProductDetailActivity {
        prepare(productId, loggedIn)
        val activity = start(productUrl(productId))
        waitUntil { activity.productResponse != null }
        return activity
    }
    /**
     * setup() takes the activity through create, start and resume, so the page starts loading
     * during this call. The tests later read the same PARAM_URL key from the intents the page
     * starts.
     */
    private fun start(url: String): ProductDetailActivity = Robolectric.buildActivity(ProductDetailActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ProductDetailActivity::class.java).putExtra("PARAM_URL", url)).setup().get()
    /**
     * Throws ClassCastException if the newest dialog is not a MaterialDialog, so it is only called
     * where a MaterialDialog is expected.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    /**
     * Returns the server's cart as a map from line key to quantity. A key is either a bare product
     * id such as "9", or a product id and a second id joined by a colon such as "5:502".
     */
    private fun cartLines() = server.cart()

    @Test
    fun pageShowsTheProduct() {
        val activity = open(1)
        assertEquals("Linen Shirt", activity.findViewById<TextView>(R.id.productNameTextView).text.toString())
        // The expected counts are those of product 1 in the server's data: two pager pages, three
        // size rows and one colour row. rows() measures and lays out each list before its adapter
        // is read.
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.productDetailViewPager2).adapter!!.itemCount)
        assertEquals(3, activity.rows(R.id.bodyAndMeasureRecyclerView).adapter!!.itemCount)
        assertEquals(1, activity.rows(R.id.colorOptionsRecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.productSoldOutTextView).visibility)
    }

    @Test
    fun unknownProductShowsTheServersMessage() {
        prepare(1)
        // prepare gets product 1 only to load settings and translations. The activity is then
        // opened on id 999, which the server does not have, so the server's error text must reach
        // the page's dialog.
        start(productUrl(999))
        waitUntil { latestDialogMessage() != null }
        assertEquals("Product not found.", latestDialogMessage())
    }

    @Test
    fun addToCartWithoutASizeAsksForOne() {
        val activity = open(3)
        activity.findViewById<View>(R.id.addToCartButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Product 3 is clicked with no size chosen, so the click must end in a dialog and no cart
        // line for that product may exist.
        assertFalse(cartLines().keys.any { it.startsWith("3") })
    }

    @Test
    fun addToCartWithASizeOffersTheCart() {
        val activity = open(5)
        val sizes = activity.rows(R.id.bodyAndMeasureRecyclerView)
        // Without the measure and layout done in rows(), the RecyclerView has no child views and
        // findViewHolderForAdapterPosition would return null. Clicking row 1 must mark the
        // matching entry in options as selected.
        sizes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.options[1]._isSelected)
        activity.findViewById<View>(R.id.addToCartButton).performClick()
        // The cart key pairs product 5 with the chosen size's id. The cart line and the dialog
        // both arrive asynchronously, so they are awaited in one condition.
        waitUntil { cartLines()["5:502"] == 1 && ShadowDialog.getLatestDialog() != null }
        latestDialog().getCustomView().findViewById<View>(R.id.goToCartButton).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("PARAM_URL")!!.endsWith("/cart"))
    }

    @Test
    fun buyNowAddsAndOpensTheCart() {
        val activity = open(9)
        activity.findViewById<View>(R.id.buyNowButton).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("PARAM_URL")!!.endsWith("/cart"))
        assertEquals(1, cartLines()["9"])
        // Buy now posts a line keyed by the bare id "9" and opens the cart. goToCartAfterAdd must
        // be back to false once the cart has opened.
        assertFalse(activity.goToCartAfterAdd)
    }

    @Test
    fun soldOutProductShowsTheTextAndAddsNothing() {
        val activity = open(4)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.productSoldOutTextView).visibility)
        activity.findViewById<View>(R.id.addToCartButton).performClick()
        // Robolectric resets ShadowDialog between tests, so null here means this click showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(cartLines().keys.any { it.startsWith("4") })
    }

    @Test
    fun favouriteLoggedOutAsksToLogIn() {
        val activity = open(6)
        activity.findViewById<View>(R.id.favoritesButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button of the login prompt must start LoginAndRegisterActivity.
        assertEquals(LoginAndRegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun favouriteLoggedInTogglesOnTheServer() {
        val activity = open(7, loggedIn = true)
        activity.findViewById<View>(R.id.favoritesButton).performClick()
        // isFavorite flips only after the server call completes, so each server check first waits
        // on it. The second click must remove id 7 again.
        waitUntil { activity.isFavorite }
        assertTrue(7 in server.favorites("ada@example.com"))
        activity.findViewById<View>(R.id.favoritesButton).performClick()
        waitUntil { !activity.isFavorite }
        assertFalse(7 in server.favorites("ada@example.com"))
    }

    @Test
    fun shareSendsTheProductLink() {
        val activity = open(2)
        // Robolectric's package manager has no app registered for a text/plain ACTION_SEND, so one
        // is added here for the share intent to resolve to.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } })
        activity.findViewById<View>(R.id.shareButton).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text is the product's web address, which ends with the product id 2.
        assertEquals("https://www.shop.example/--2", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sizeChartOpensOnTheCmTab() {
        val activity = open(1)
        activity.findViewById<View>(R.id.bodyAndMeasureTextView).performClick()
        val chart = latestDialog().getCustomView()
        // The chart opens with the cm button selected and a zoomable PhotoView for the image.
        // Clicking the inch button must move the selection to it.
        assertTrue(chart.findViewById<View>(R.id.sizeChartButton).isSelected)
        assertTrue(chart.findViewById<View>(R.id.chartImageView) is PhotoView)
        chart.findViewById<View>(R.id.inchChartButton).performClick()
        assertTrue(chart.findViewById<View>(R.id.inchChartButton).isSelected)
    }
}
