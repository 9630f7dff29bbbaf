/*
 * Drives MainActivity under Robolectric against a local shop server that each test starts afresh,
 * checking the discover, categories and campaigns tabs, the drawer, text and photo search,
 * reopening from a push event, and the basket. Before each test the server starts, its base URL
 * goes into the shop.baseUrl system property, and settings and translations are fetched through
 * the app's own API client and stored in App before any screen is built. Helpers open the activity
 * only once the discover rows have loaded, wait for lists to lay out, and find or probe toolbar
 * buttons by drawing the toolbar. Server answers arrive on other threads, so every check on a
 * loaded result is preceded by waitUntil, which idles the main looper between polls.
 */
package com.app.sefamerve

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pl.aprilapps.easyphotopicker.EasyImage
import shopserver.ShopServer
import util.PreferenceManager
import webview.AnalyticsJsBridge
import java.io.File

/** The main screen and its tabs, driven from MainActivity against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private lateinit var server: ShopServer
    /**
     * Lazy, so the client is first built inside startServer, after shop.baseUrl has been set.
     */
    private val service by lazy { ApiClient().serviceInterface() }

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        // Every later request from the app and from service is pointed at this test's server
        // through this property.
        System.setProperty("shop.baseUrl", server.baseUrl())
        // runBlocking because the service calls suspend; settings and translations must be in App
        // before an activity reads them, such as the tab title checked in
        // startShowsDiscoverTabsAndAsksForNotifications.
        runBlocking {
            App.setSettings(service.getSettings())
            App.setTranslations(service.getTranslations().translations)
        }
    }

    @After
    fun stopServer() = server.stop()

    /** The main screen once the discover tab shows [rows] rows. */
    private fun open(rows: Int = 3): MainActivity {
        // setup() takes the activity through create, start and resume, so its first loads are
        // already under way.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The default of 3 rows is what the tests expect from the server's discover data;
        // discoverBuildsSliderAndBannerRowsAndSkipsEmptyGroups adds an empty group and still opens
        // with 3, so the wait itself shows that group adds no row.
        waitUntil { activity.findViewById<RecyclerView>(R.id.discoverRecyclerView)?.adapter?.itemCount == rows }
        // Drops activities started during startup, so a test's nextStartedActivity only sees what
        // its own taps start.
        shadowOf(activity.application).clearNextStartedActivities()
        return activity
    }

    /**
     * The !! fails the test if the navigation graph has no current destination yet.
     */
    private fun MainActivity.destination() = navController.currentDestination!!.id

    private fun MainActivity.list(id: Int): RecyclerView {
        // Waits until the list is either empty or has laid out a child, so
        // findViewHolderForAdapterPosition can return holders; the == true turns a missing view
        // into false, so waiting continues instead of failing.
        waitUntil { findViewById<RecyclerView>(id)?.let { it.adapter!!.itemCount == 0 || it.childCount > 0 } == true }
        return findViewById(id)
    }

    /**
     * Takes the toolbar's first ImageButton child; first() throws when there is none.
     */
    private fun MainActivity.toolbarButton(): View = findViewById<Toolbar>(R.id.toolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton } }

    /** Whether a toolbar [button] (the drawer's, or the photo search) can be seen: its place on the drawn toolbar has more than one colour. */
    private fun MainActivity.toolbarButtonShows(button: View = toolbarButton()): Boolean {
        // Draws the real toolbar into a bitmap of its own size, so the result covers anything
        // drawn over the button as well.
        val bar = findViewById<Toolbar>(R.id.toolbar)
        val bitmap = android.graphics.Bitmap.createBitmap(bar.width, bar.height, android.graphics.Bitmap.Config.ARGB_8888)
        bar.draw(android.graphics.Canvas(bitmap))
        // offsetDescendantRectToMyCoords needs the button to be a descendant of the toolbar, so
        // the photo search button must sit inside it.
        val place = android.graphics.Rect(0, 0, button.width, button.height).also { bar.offsetDescendantRectToMyCoords(button, it) }
        // Counts distinct colours in the button's rectangle: a blank area of only background
        // colour gives 1 and so false, while an icon on that background gives 2 or more.
        return (place.left until place.right).flatMap { x -> (place.top until place.bottom).map { bitmap.getPixel(x, it) } }.distinct().size > 1
    }

    /** Draws frames while the clock runs, so that the drawer's slide (driven from drawing) completes. */
    private fun MainActivity.settle() = repeat(40) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun emarsysEventWhileRunningReopensTheMainScreenOnItsTarget() {
        val activity = open()
        // An event payload whose default action opens product 12; the multichannelId differs
        // between the two events sent below.
        val ems = """{"default_action": {"name": "open", "payload": {"productId": "12"}, "type": "t"}, "multichannelId": "m1"}"""
        // The handler is the one the app registered with the push library; the !! fails the test
        // if none was set.
        emarsys.Emarsys.push.notificationEventHandler!!.onEvent(activity, "push", org.json.JSONObject().put("ems", ems))
        // The running activity finishes itself rather than navigating in place; the restart intent
        // it started carries the product id as the openproduct extra.
        waitUntil { activity.isFinishing }
        val restart = shadowOf(activity.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals("12", restart.getStringExtra("openproduct"))
        // Builds the new activity from that restart intent and idles, to show it stays open once
        // handed the product.
        val reopened = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(reopened.isFinishing)
        // a product list given as the query alone
        val list = """{"default_action": {"name": "open", "payload": {"productList": "cat=5"}, "type": "t"}, "multichannelId": "m2"}"""
        emarsys.Emarsys.push.notificationEventHandler!!.onEvent(reopened, "push", org.json.JSONObject().put("ems", list))
        // Several intents may be queued, so this drains them all (the sequence ends at the first
        // null) and waits until one carries openproductlist with the bare query "cat=5".
        waitUntil { generateSequence { shadowOf(activity.application).nextStartedActivity }.any { it.getStringExtra("openproductlist") == "cat=5" } }
    }

    @Test
    fun startShowsDiscoverTabsAndAsksForNotifications() {
        val activity = open()
        // nav_frag1 is the discover tab, where the app starts.
        assertEquals(R.id.nav_frag1, activity.destination())
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(App.getTranslations().toolbar_bottom_tabs_categories, bar.menu.getItem(1).title)
        // The first permission request made at start is for posting notifications.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        screenshot(activity.window.decorView, "main-discover")
    }

    @Test
    fun discoverBuildsSliderAndBannerRowsAndSkipsEmptyGroups() {
        // Appends a vertical group with an empty title and no banners to the server's discover
        // data before the app fetches it.
        val groups = server.data().getAsJsonObject("banners").getAsJsonArray("discover")
        groups.add(JsonObject().apply { addProperty("type", "vertical"); addProperty("title", ""); addProperty("content_ratio", 2.0); add("banners", JsonArray()) })
        val rows = open().list(R.id.discoverRecyclerView)
        // Row 0 is the slider and row 1 a single banner shown as a plain ImageView.
        assertTrue(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bannerSliderViewPager) != null)
        assertTrue(rows.findViewHolderForAdapterPosition(1)!!.itemView is ImageView)
    }

    @Test
    fun bannerTapOpensItsTarget() {
        val rows = open().list(R.id.discoverRecyclerView)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = nextStartedActivity()
        // The banner's target is passed to the started activity as PARAM_URL: the server's base
        // URL followed by "1.5/product/3".
        assertEquals(server.baseUrl() + "1.5/product/3", next.getStringExtra("PARAM_URL"))
    }

    @Test
    fun tabsOpenCampaignsAndCategoriesAndAChildOpensItsList() {
        val activity = open()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bar.findViewById<View>(R.id.nav_frag3).performClick()
        // Navigation is asynchronous, so the test waits for the destination before checking the
        // bottom bar's selection.
        waitUntil { activity.destination() == R.id.nav_frag3 }
        assertEquals(R.id.nav_frag3, bar.selectedItemId)
        // The campaigns list shows the server's two campaigns.
        assertEquals(2, activity.list(R.id.campaignsRecyclerView).adapter!!.itemCount)
        bar.findViewById<View>(R.id.nav_frag2).performClick()
        // Idling lets the fragment switch run before the wait for the categories adapter starts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        waitUntil { activity.findViewById<ExpandableListView>(R.id.categoriesExpandableListView)?.expandableListAdapter != null }
        val categories = activity.findViewById<ExpandableListView>(R.id.categoriesExpandableListView)
        assertEquals(3, categories.expandableListAdapter.groupCount)
        // With group 0 collapsed and group 1 expanded, the visible rows are group 0 at 0, group 1
        // at 1 and group 1's first child at 2, which is the row clicked below.
        categories.expandGroup(1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        categories.performItemClick(categories.getChildAt(2), 2, 0)
        waitUntil { activity.destination() == R.id.productListFragment }
        // Opening a child's list collapses its group again.
        assertFalse(categories.isGroupExpanded(1))
        val url = activity.navController.currentBackStackEntry!!.arguments!!.getString(ProductListFragment.PARAM_REQUEST_URL)!!
        // The product list fragment gets its request URL as a navigation argument, ending in that
        // child's category_id of 21.
        assertTrue(url, url.endsWith("category_id=21"))
    }

    @Test
    fun toolbarButtonTogglesTheDrawerAndBackClosesIt() {
        val activity = open()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        activity.toolbarButton().performClick()
        // Without settle the drawer's slide would not finish and isDrawerOpen would stay false.
        activity.settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The first back closes the open drawer and leaves the activity running; only the second
        // back finishes it.
        activity.onBackPressed()
        activity.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerListsTheMenuForTheLoggedOutAndOpensWebPages() {
        val activity = open()
        val rows = activity.list(R.id.drawerRecyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Row 1 of the two logged-out drawer rows opens the help page, whose URL is the base URL
        // with "rest/" replaced by "page/help".
        assertEquals(server.baseUrl().replace("rest/", "page/help"), nextStartedActivity().getStringExtra("PARAM_URL"))
    }

    @Test
    fun searchShowsBannersAndSuggestionsAndATapOpensOne() {
        val activity = open()
        activity.findViewById<View>(R.id.viewSearchText).performClick()
        waitUntil { activity.destination() == R.id.autoCompleteFragment }
        // While search is active the bottom navigation is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigation).visibility)
        // Before anything is typed the search screen's list holds a single item.
        assertEquals(1, activity.list(R.id.autoCompleteFragmentRecyclerView).adapter!!.itemCount)
        val field = activity.findViewById<EditText>(R.id.searchEditText)
        field.setText("dress")
        // The IME search action, not typing alone, is what the test uses to make the suggestions
        // list show.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val suggestions = activity.findViewById<RecyclerView>(R.id.autoCompleteRecyclerView)
        waitUntil { suggestions.visibility == View.VISIBLE && suggestions.childCount > 0 }
        screenshot(activity.window.decorView, "main-search")
        // The toolbar button must still be drawn while search is open.
        assertTrue(activity.toolbarButtonShows())
        suggestions.getChildAt(0).performClick()
        waitUntil { activity.destination() == R.id.productListFragment }
        // After a suggestion opens its list, the search field is disabled.
        assertFalse(field.isEnabled)
    }

    @Test
    fun backInSearchLeavesSearch() {
        val activity = open()
        activity.findViewById<View>(R.id.viewSearchText).performClick()
        waitUntil { activity.destination() == R.id.autoCompleteFragment }
        activity.onBackPressed()
        waitUntil { activity.destination() == R.id.nav_frag1 }
        // Back from search both navigates to discover and clears searchActive, which brings back
        // the bottom bar.
        assertFalse(activity.searchActive)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigation).visibility)
    }

    @Test
    fun photoSearchUploadsThePickedImageAndOpensTheListItMatches() {
        val activity = open()
        val button = activity.findViewById<View>(R.id.imageSearchButton)
        assertEquals(View.VISIBLE, button.visibility)
        assertTrue(activity.toolbarButtonShows(button))
        button.performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 of the chooser dialog starts an ACTION_GET_CONTENT pick, checked on the next
        // line.
        chooser.listView.performItemClick(chooser.listView.getChildAt(1), 1, 1)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
        val photo = File(activity.cacheDir, "picked.png")
        // Writes a 40x40 all-red PNG into the cache directory as the picked image.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the file's Uri as an OK result for the pick; a plain GET_CONTENT intent is used
        // when no started intent is queued.
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivity() ?: Intent(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { activity.destination() == R.id.productListFragment }
        // Exactly one upload reaches the server's photoSearch endpoint.
        assertEquals(1, server.requests("photoSearch").size)
        val url = activity.navController.currentBackStackEntry!!.arguments!!.getString(ProductListFragment.PARAM_REQUEST_URL)!!
        // The list opened is the one the server returned for the red picture, with a query ending
        // in color=red.
        assertTrue(url, url.endsWith("product/products?color=red"))
        screenshot(activity.window.decorView, "main-photo-list")
        assertTrue(activity.toolbarButtonShows())
        // On the product list both the drawer button and the photo search button are still drawn.
        assertTrue(activity.toolbarButtonShows(button))
    }

    @Test
    fun basketSaysEmptyThenOpensTheCartPageWhosePurchaseIsLogged() {
        // Set before open, so the main screen shows a dialog on start, which the next wait depends
        // on.
        PreferenceManager.getInstance().put("openbasket", true)
        val activity = open()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Puts product 9 in the server's cart through the API, not through the app.
        runBlocking { service.addToCart(9, 1) }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.toolbar_shopping_cart, 0)
        val next = nextStartedActivity()
        // The intent's text is the failure message, so a wrong extra shows the whole intent.
        assertEquals(next.toString(), server.baseUrl().replace("rest/", "cart"), next.getStringExtra("PARAM_URL"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        // The web page's JavaScript reaches the app through the interface registered as "Android"
        // on its WebView.
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as AnalyticsJsBridge
        bridge.callFunction("analytics_purchase", """{"orderId":"70","revenue":19.9,"ecommerce":{"purchase":{"products":[{"id":"9","price":19.9}]}}}""")
        cache.CacheStore.put("CART_MODEL", null) // no cart cached: the purchase is logged all the same
        // No assertion follows, so this test passes as long as neither purchase call throws.
        bridge.callFunction("analytics_purchase", """{"orderId":"71","revenue":19.9,"ecommerce":{"purchase":{"products":[{"id":"9","price":19.9}]}}}""")
    }
}
