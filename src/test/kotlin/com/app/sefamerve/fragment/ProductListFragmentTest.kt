/*
 * Robolectric tests of the product list. Each test opens it with PARAM_REQUEST_URL built from the
 * test server's base URL, the 1.5/product/products path and a query the test chooses. rows reads
 * the paging adapter's current snapshot. products keeps only viewType 1 rows and unwraps their
 * product, so assertions see just what the adapter holds at that moment. Filters and sorting are
 * driven by clicks on the filter button, the expandable filter list, the apply button and the sort
 * list. Each change is checked both in the query the server recorded and in the rows shown.
 */
package com.app.sefamerve.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.productlist.ProductsAdapter
import com.app.sefamerve.App
import com.app.sefamerve.ListsTestSupport.server
import com.app.sefamerve.ListsTestSupport.jobs
import com.app.sefamerve.ListsTestSupport.recreateView
import com.app.sefamerve.ListsTestSupport.show
import com.app.sefamerve.ListsTestSupport.waitFor
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.fragment.productlist.ProductListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductListFragmentTest {
    /**
     * query is appended as it is, so it must start with "?" or be empty.
     */
    private fun open(query: String): ProductListFragment = show {
        ProductListFragment().apply { arguments = bundleOf(ProductListFragment.PARAM_REQUEST_URL to server.baseUrl() + "1.5/product/products" + query) }
    }

    private val ProductListFragment.rows: List<ProductListModel> get() = productsAdapter.snapshot().items
    /**
     * Every viewType 1 row must carry a productResponseModel; a row without one fails the test
     * with a NullPointerException.
     */
    private fun ProductListFragment.products() = rows.filter { it.viewType == 1 }.map { it.productResponseModel!!.product }

    @Test
    fun listPagesPastTheFirstPageAndEndsAfterTheLast() {
        val fragment = open("")
        // Waits until the list's last row is viewType 3, the end row, before counting anything.
        waitFor { fragment.rows.lastOrNull()?.viewType == 3 }
        // 12 products: the title row, page 1 (10), page 2 (2), the end row
        assertEquals(listOf(0, 1, 3), fragment.rows.map { it.viewType }.distinct())
        assertEquals(12, fragment.products().size)
        // The last two requests asked for page_num 1 and then 2; with 12 products split 10 and 2,
        // no third page had been requested by then.
        assertEquals(listOf("1", "2"), server.requests("product/products").takeLast(2).map { it["page_num"]!![0] })
        val jobs = fragment.jobs()
        fragment.recreateView()
        // As in the favourites test, recreating the view must leave jobs() reporting what it
        // reported before.
        waitFor { fragment.jobs() == jobs }
    }

    @Test
    fun filterKeepsTheListsOwnQuery() {
        val fragment = open("?keyword=dress")
        waitFor { fragment.products().size == 2 }
        val view = fragment.requireView()
        view.findViewById<View>(R.id.filterButton).performClick()
        val filters = view.findViewById<android.widget.ExpandableListView>(R.id.filtersExpandableListView)
        filters.expandGroup(1)
        // performItemClick takes a flat position. With group 0 collapsed, position 0 is that
        // group's header, 1 is group 1's header and 2 is group 1's first child.
        filters.performItemClick(null, 2, 0) // size S, whose "s" is part of "dress"
        view.findViewById<View>(R.id.applyButton).performClick()
        waitFor { server.requests("product/products").last()["size"] == listOf("s") }
        // The keyword from the list's own query is still sent next to the new size filter.
        assertEquals(listOf("dress"), server.requests("product/products").last()["keyword"])
    }

    @Test
    fun filterAndSortChangeWhatIsListed() {
        val fragment = open("")
        waitFor { fragment.products().size == 12 }
        val view = fragment.requireView()
        view.findViewById<View>(R.id.filterButton).performClick()
        val filters = view.findViewById<android.widget.ExpandableListView>(R.id.filtersExpandableListView)
        assertEquals(View.VISIBLE, filters.visibility) // one tap opens the panel
        filters.expandGroup(0)
        // With only group 0 expanded, flat position 1 is its first child, the same child that
        // getChild(0, 0) reads below.
        filters.performItemClick(null, 1, 0) // the first colour
        val row = filters.expandableListAdapter.getChildView(0, 0, false, null, filters)
        assertEquals(listOf((filters.expandableListAdapter.getChild(0, 0) as FilterItemResponse).value, "\uf058"),
            listOf(R.id.name, R.id.checkedText).map { row.findViewById<TextView>(it).text.toString() })
        view.findViewById<View>(R.id.applyButton).performClick()
        waitFor { server.requests("product/products").last()["color"] != null }
        val colour = server.requests("product/products").last()["color"]!![0]
        // The expected count comes from the server's own data: the products whose colour,
        // lowercased, equals the value sent. If three products had "Red" and the request sent
        // "red", expected would be 3.
        val expected = server.data().getAsJsonArray("products").count { it.asJsonObject["color"].asString.lowercase() == colour }
        waitFor { fragment.products().size == expected }

        view.findViewById<View>(R.id.sortButton).performClick()
        val sorts = view.findViewById<RecyclerView>(R.id.sortListRecyclerView)
        // Waits until the sort list has bound four rows, then checks that position 2 is "Highest
        // price" before clicking it.
        waitFor { sorts.childCount == 4 }
        assertEquals("Highest price", sorts.getChildAt(2).findViewById<TextView>(R.id.name).text.toString())
        sorts.getChildAt(2).performClick()
        // Waiting for the product count as well makes sure the sorted reload kept the colour
        // filter before prices are compared.
        waitFor { server.requests("product/products").last()["sort"] == listOf("price_desc") && fragment.products().size == expected }
        view.findViewById<View>(R.id.sortButton).performClick()
        // Reopening the sort panel must show the third option with the same checked character.
        waitFor { sorts.getChildAt(2)?.findViewById<TextView>(R.id.checkedText)?.text == "\uf058" }
        val prices = fragment.products().map { it.price_float }
        assertEquals(prices.sortedDescending(), prices)
        // Sorting kept the colour filter in the query.
        assertEquals(listOf(colour), server.requests("product/products").last()["color"])
    }

    @Test
    fun productTapOpensTheProductPage() {
        val fragment = open("?category_id=11")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.productListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The first started activity still queued must be the product page, so opening the list
        // must leave no earlier start queued.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun keywordShowsInTheSearchBox() {
        val fragment = open("?keyword=Linen")
        // This is checked right after open, with no wait, so the search box must already be filled
        // when show returns.
        assertEquals("Linen", MainActivity.instance.findViewById<EditText>(R.id.searchEditText).text.toString())
    }

    @Test
    fun emptyResultShowsTheNotFoundText() {
        val fragment = open("?category_id=999")
        val empty = fragment.requireView().findViewById<TextView>(R.id.emptyLayout)
        // Waits for the category_id=999 request first, so the empty view is judged after the load
        // rather than before it.
        waitFor { server.requests("product/products").any { it["category_id"] == listOf("999") } }
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(App.getTranslations().product_list_product_not_found, empty.text.toString())
        // An empty result leaves no rows at all, not even the title or the end row.
        assertTrue(fragment.rows.isEmpty())
    }
}
