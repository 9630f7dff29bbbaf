/*
 * Robolectric tests that open the favourites list and the combine list through the
 * ListsTestSupport helpers. They check both what the screens show and which requests the test
 * server recorded. Account state is set through service() before a screen is shown, so the
 * screen's first load already sees it. The logged-out test installs a process-wide
 * uncaught-exception handler and removes it in finally. startedActivities drains Robolectric's
 * queue of started intents, so repeated calls see only activities started since the previous call.
 */
package com.app.sefamerve.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.ListsTestSupport.service
import com.app.sefamerve.ListsTestSupport.server
import com.app.sefamerve.ListsTestSupport.jobs
import com.app.sefamerve.ListsTestSupport.recreateView
import com.app.sefamerve.ListsTestSupport.show
import com.app.sefamerve.ListsTestSupport.waitFor
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.fragment.combinelist.CombineListFragment
import com.app.sefamerve.fragment.favorites.FavoritesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesAndCombineListTest {
    /**
     * Pulls intents until nextStartedActivity gives null; each pulled intent leaves the queue, so
     * a second call returns only later starts, and intents without a component are dropped.
     */
    private fun startedActivities() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .mapNotNull { it.component?.className }.toList()

    @Test
    fun favouritesAreListedWhenLoggedIn() {
        runBlocking {
            service().login("ada@example.com", "secret1", null)
            service().addToFavorites(5)
        }
        val fragment = show { FavoritesFragment() }
        waitFor { fragment.requireView().findViewById<View>(R.id.optionsGroup).visibility == View.VISIBLE }
        // Waits for a viewType 1 row, the product rows, so a list holding only non-product rows
        // never satisfies it.
        waitFor { fragment.productsAdapter.snapshot().items.any { it.viewType == 1 } }
        assertEquals(listOf(5), fragment.productsAdapter.snapshot().items.filter { it.viewType == 1 }
            .map { it.productResponseModel!!.product.product_id })
        // The recorded query maps each parameter to its list of values; the favourites list is
        // expected to send favorites=1 on its last product request.
        assertEquals(listOf("1"), server.requests("product/products").last()["favorites"])
        // Records the jobs of the view model's scope, recreates the view, and goes on only once
        // the same jobs are reported again.
        val jobs = fragment.jobs(fragment.viewModel.viewModelScope)
        fragment.recreateView()
        waitFor { fragment.jobs(fragment.viewModel.viewModelScope) == jobs }
        // The click goes to the recreated view, so the new view must have its filter button wired
        // up again.
        fragment.requireView().findViewById<View>(R.id.filterButton).performClick()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.filtersExpandableListView).visibility)
    }

    @Test
    fun loggedOutFavouritesOpenTheLoginScreen() {
        val thrown = ArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e } // the list's loader reports here
        try {
            show { FavoritesFragment() }
            var started = emptyList<String>()
            val answered = System.currentTimeMillis() + 1000 // the refused answer has reached the list by then
            // started accumulates across polls because every startedActivities call empties the
            // queue; the wait ends only once the login screen was started and the deadline above
            // has passed.
            waitFor { started = started + startedActivities(); LoginAndRegisterActivity::class.java.name in started && System.currentTimeMillis() > answered }
            // Even logged out, the list sends favorites=1.
            assertEquals(listOf("1"), server.requests("product/products").last()["favorites"])
            assertEquals(emptyList<Throwable>(), thrown)
        } finally {
            // Cleared in finally so later tests in the same JVM run without this handler, whether
            // or not the assertions passed.
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
    }

    @Test
    fun combineListPagesAndOpensACombine() {
        val fragment = show { CombineListFragment() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.combineListRecyclerView)
        // Position 1 is the second row; once its holder exists, the first page is bound.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        // Exactly one combines/index request was made, for page 1, so two rows did not lead to a
        // second page request.
        assertEquals(listOf("1"), server.requests("combines/index").map { it["page_num"]!![0] })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(CombineDetailActivity::class.java.name in startedActivities())
        val jobs = fragment.jobs()
        fragment.recreateView()
        waitFor { fragment.jobs() == jobs }
    }
}
