package com.app.sefamerve.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.ListsTestSupport.service
import com.app.sefamerve.ListsTestSupport.server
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
        waitFor { fragment.productsAdapter.snapshot().items.any { it.viewType == 1 } }
        assertEquals(listOf(5), fragment.productsAdapter.snapshot().items.filter { it.viewType == 1 }
            .map { it.productResponseModel!!.product.product_id })
        assertEquals(listOf("1"), server.requests("product/products").last()["favorites"])
    }

    @Test
    fun loggedOutFavouritesOpenTheLoginScreen() {
        show { FavoritesFragment() }
        var started = emptyList<String>()
        waitFor { started = started + startedActivities(); LoginAndRegisterActivity::class.java.name in started }
    }

    @Test
    fun combineListPagesAndOpensACombine() {
        val fragment = show { CombineListFragment() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.combineListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf("1"), server.requests("combines/index").map { it["page_num"]!![0] })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(CombineDetailActivity::class.java.name in startedActivities())
    }
}
