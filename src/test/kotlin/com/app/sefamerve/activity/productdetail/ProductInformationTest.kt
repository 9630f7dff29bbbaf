/*
 * Checks the product information and return policy fragments on their own by adding both to a bare
 * FragmentActivity. Each expected value is read from the product that prepare fetched, so the test
 * follows the server's data rather than fixed strings.
 */
package com.app.sefamerve.activity.productdetail

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.prepare
import com.app.sefamerve.activity.productdetail.ProductDetailTestSupport.rows
import com.app.sefamerve.utils.ProductInformationFragment
import com.app.sefamerve.utils.ReturnPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductInformationTest {
    @Test
    fun informationTabsShowTheProduct() {
        val product = prepare(1)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches both fragments synchronously, so their views can be found right after
        // this call.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ProductInformationFragment.newInstance(product))
            .add(android.R.id.content, ReturnPolicyFragment.newInstance(product)).commitNow()
        val dates = product.delivery_dates.delivery_dates_attributes
        assertEquals(dates.date_start + " - " + dates.date_end, host.findViewById<TextView>(R.id.deliveryDatesValueTextView).text.toString())
        assertTrue(host.findViewById<TextView>(R.id.explanationValueTextView).text.endsWith(product.description))
        // rows() lays the list out first; it must hold exactly one row per product attribute.
        assertEquals(product.attributes.size, host.rows(R.id.productDetailsRecyclerView).adapter!!.itemCount)
        assertEquals(product.return_rules.title, host.findViewById<TextView>(R.id.returnPolicyTitleTextView).text.toString())
    }
}
