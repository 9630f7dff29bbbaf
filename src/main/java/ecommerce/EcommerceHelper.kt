/*
 * Turns cart, product-list, checkout, removal and purchase data into Firebase Analytics events,
 * and also sends a transaction event through TrackerFactory. Each event method builds a Bundle:
 * item builds one product, and items builds a product list with the shop currency and extra
 * parameters. log then sends that Bundle, or drops it when AppConfig.analyticsDisabled is true.
 * setLocale and setCountry set user properties behind the same switch, while trackBasketCriteo
 * does not check it.
 */
package ecommerce

import android.os.Bundle
import com.app.sefamerve.App
import app.callbacks.TrackerFactory
import com.app.sefamerve.api.analytics.Ecommerce
import com.app.sefamerve.api.analytics.EcommerceProduct
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import config.AppConfig
import org.json.JSONArray
import org.json.JSONObject

/** The shop's ecommerce events, sent to Firebase Analytics. */
object EcommerceHelper {
    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance = this

    private fun log(event: String, params: Bundle) {
        // Every Firebase event passes this gate; the Firebase instance is fetched from the app
        // context on each call.
        if (!AppConfig.analyticsDisabled) FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(event, params)
    }

    /**
     * Name and price are left out when null, and quantity defaults to 1.
     */
    private fun item(id: String, name: String?, price: Double?, quantity: Int = 1) = Bundle().apply {
        putString(Param.ITEM_ID, id)
        name?.let { putString(Param.ITEM_NAME, it) }
        price?.let { putDouble(Param.PRICE, it) }
        putLong(Param.QUANTITY, quantity.toLong())
    }

    private fun items(products: List<EcommerceProduct>?, vararg extra: Pair<String, Any?>) = Bundle().apply {
        // Each product carries only its id and price, with quantity 1 and no name.
        putParcelableArray(Param.ITEMS, products.orEmpty().map { item(it.id, null, it.price) }.toTypedArray())
        putString(Param.CURRENCY, App.getSettings().currency_code)
        // Only Long, Double and String values are written. A null value, such as a missing option
        // or coupon, leaves its key out, and a value of any other type is dropped.
        extra.forEach { (key, value) ->
            when (value) {
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is String -> putString(key, value)
            }
        }
    }

    /** The language and shipping country of the settings, as user properties. */
    fun setLocale(language: String?, country: String?) {
        // setCountry checks the switch again by itself, since it is also called directly.
        if (AppConfig.analyticsDisabled) return
        FirebaseAnalytics.getInstance(Utils.getApp()).setUserProperty("language", language)
        setCountry(country)
    }

    fun setCountry(country: String?) {
        if (!AppConfig.analyticsDisabled) FirebaseAnalytics.getInstance(Utils.getApp()).setUserProperty("country", country)
    }

    fun logCart(cart: CartResponse) = log(Event.VIEW_CART, Bundle().apply {
        // Each cart line uses its product id, its name, its float price and its quantity in the
        // cart.
        putParcelableArray(Param.ITEMS, cart.products.orEmpty()
            .map { item(it.product_id.toString(), it.name, it.price_float, it.quantity_in_cart) }.toTypedArray())
        putString(Param.CURRENCY, App.getSettings().currency_code)
    })

    fun logProducts(products: ProductsResponse) = log(Event.VIEW_ITEM_LIST, Bundle().apply {
        putString(Param.ITEM_LIST_NAME, products.title)
        // Entries without a product are skipped; unlike the cart and checkout events, no currency
        // is added here.
        putParcelableArray(Param.ITEMS, products.items.orEmpty().mapNotNull { it.product }
            .map { item(it.product_id.toString(), it.name, it.price_float) }.toTypedArray())
    })

    /**
     * The payment option goes under the payment-type key and the step under checkout_step.
     */
    fun add_payment_info(products: List<EcommerceProduct>?, step: Long, option: String?) =
        log(Event.ADD_PAYMENT_INFO, items(products, Param.PAYMENT_TYPE to option, "checkout_step" to step))

    fun begin_checkout(products: List<EcommerceProduct>?, step: Long, option: String?) =
        log(Event.BEGIN_CHECKOUT, items(products, "checkout_option" to option, "checkout_step" to step))

    /**
     * Same parameters as begin_checkout, under a different event name.
     */
    fun trackCheckout(products: List<EcommerceProduct>?, step: Long, option: String?) =
        log("checkout_progress", items(products, "checkout_option" to option, "checkout_step" to step))

    fun trackRemove(products: List<EcommerceProduct>?) = log(Event.REMOVE_FROM_CART, items(products))

    /**
     * Revenue becomes the event value; a null affiliation or coupon is left out by items.
     */
    fun trackPurchase(
        products: List<EcommerceProduct>?, orderId: String, affiliation: String?, revenue: Double,
        tax: Double, shipping: Double, coupon: String?
    ) = log(Event.PURCHASE, items(products, Param.TRANSACTION_ID to orderId, Param.AFFILIATION to affiliation,
        Param.VALUE to revenue, Param.TAX to tax, Param.SHIPPING to shipping, Param.COUPON to coupon))

    /** Criteo's transaction event for an order finished in the web checkout. */
    fun trackBasketCriteo(ecommerce: Ecommerce, orderId: String) = TrackerFactory.create().track(
        JSONObject().put("event", "trackTransaction").put("id", orderId).put("product",
            JSONArray(ecommerce.purchase.products.map { JSONObject().put("id", it.id).put("price", it.price).put("quantity", 1) })),
        System.currentTimeMillis()
    )
}
