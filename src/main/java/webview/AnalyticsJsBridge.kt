/*
 * Turns string commands sent from page JavaScript in a WebView into native screen changes,
 * preference writes and analytics events. callFunction switches on the command name. Navigation
 * branches start other activities and often finish the host activity. Analytics branches parse the
 * JSON param with Gson into checkout, removal or purchase models and pass them to EcommerceHelper,
 * SfmAnalytics and Adjust. The checkout-type branches store a LAST_ITEM id in PreferenceManager,
 * which the removal branch reads back. The customer id saved in preferences decides whether a
 * CustomerId partner parameter is added and, for account and address events, whether the event is
 * sent at all.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import cache.CacheStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.api.analytics.CheckoutModel
import com.app.sefamerve.api.analytics.ItemRemovedFromCartModel
import com.app.sefamerve.api.analytics.PurchaseModel
import com.app.sefamerve.api.response.CartResponse
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonArray
import ecommerce.EcommerceHelper
import app.callbacks.SfmAnalytics
import com.google.gson.Gson
import appinfo.AppUtil
import config.AppConfig
import util.PreferenceManager

/**
 * Holds the activity used to start screens and to finish itself, the launcher for the login
 * screen, and the view model that receives country changes.
 */
class AnalyticsJsBridge constructor(
    private var activity: AppCompatActivity,
    private val startForResultLogin: ActivityResultLauncher<Intent>,
    private val viewModel: WebViewModel
) {
    /**
     * Callable from page script; the given text is shown as a short toast.
     */
    @JavascriptInterface
    fun showToast(toast: String?) {
        ToastUtils.showShort(toast)
    }

    /**
     * Page script calls this through the JavaScript interface. fname selects a branch, and param
     * carries a path fragment, query, URL or JSON string depending on that branch. A name that
     * matches no branch does nothing, because the when has no else.
     */
    @JavascriptInterface
    fun callFunction(fname: String, param: String) { //JS den gelenleri burada karşıla
        LogUtils.a("WEBVIEW_JAVASCRIPT", fname, param)
        when (fname) {
            "dologin" -> {
                // The openbasket flag is written to preferences before the login screen is
                // launched and this screen is closed.
                PreferenceManager.getInstance().putBoolean("openbasket", true)
                startForResultLogin.launch(Intent(activity, LoginAndRegisterActivity::class.java))
                activity.finish()
            }
            "gohome" -> activity.finish()
            "goback" -> activity.finish()
            "openproduct" -> {
                // param becomes the last path segment, e.g. param 42 gives baseUrl +
                // "1.5/product/42".
                ProductDetailActivity.start(activity, AppConfig.baseUrl + "1.5/product/$param")
                activity.finish()
            }
            "openproductlist" -> AppConfig.baseUrl + "1.5/product/products?$param"
            "openCombineList" -> {
            }
            "openCombineDetail" -> {
                // Strips every non-digit, so a param of "id-17a" becomes "17" and the URL ends in
                // combines/17. A param with no digits leaves an empty id.
                val combineId = param.replace("[^0-9]".toRegex(), "")
                CombineDetailActivity.start(activity, AppConfig.baseUrl + "1.5/product/combines/$combineId")
            }
            "openExtBrowser" -> try {
                // Clearing component and selector keeps the intent implicit, so the system chooses
                // a handler for the URI. Any exception, such as no app being able to open it, is
                // only logged.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(param)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                activity.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e("openExtBrowser", e)
            }
            "selectlanguage" -> {
                ActivityUtils.startActivity(ChangeLanguageActivity::class.java)
                activity.finish()
            }
            "changecountry" -> viewModel.changeCountry(param)
            "analytics_add_paymentinfo" -> {
                // The product count decides LAST_ITEM. Exactly one product stores its id, and any
                // other count stores an empty string; the removal branch reads this value.
                val paymentData = Gson().fromJson(param, CheckoutModel::class.java)
                if (paymentData.products.size == 1) {
                    PreferenceManager.getInstance().putString("LAST_ITEM", paymentData.products[0].id)
                } else PreferenceManager.getInstance().putString("LAST_ITEM", "")
                EcommerceHelper.instance.add_payment_info(paymentData.products, paymentData.step, paymentData.option)
            }
            "analytics_remove_cart" -> {
                LogUtils.a("analytics_remove_cart", param)
                // Parse or access exceptions in this branch are caught and logged, so malformed
                // JSON from the page stays inside the JavaScript call.
                try {
                    val removeData = Gson().fromJson(param, ItemRemovedFromCartModel::class.java)
                    val lastItem = PreferenceManager.getInstance().preferences.getString("LAST_ITEM", "")
                    if (lastItem == removeData.ecommerce.remove.products[0].id) {
                    }
                    // Returns from callFunction when the list has no first element, so both
                    // trackers below run only for a non-empty list.
                    removeData.ecommerce.remove.products.getOrNull(0) ?: return
                    EcommerceHelper.instance.trackRemove(removeData.ecommerce.remove.products)

                    if (removeData.ecommerce.remove.products != null &&
                        !removeData.ecommerce.remove.products.isEmpty()
                    ) SfmAnalytics.trackRemoveFromCart(java.lang.String.valueOf(removeData.ecommerce.remove.products[0].id))
                } catch (e: Exception) {
                    LogUtils.e(e)
                }

            }
            "analytics_add_to_cart", "add_shipping_info" -> {
            }
            "analytics_begin_checkout" -> {
                // Same LAST_ITEM rule as the payment-info branch: a single product stores its id,
                // otherwise an empty string.
                val checkoutData = Gson().fromJson(param, CheckoutModel::class.java)
                if (checkoutData.products.size == 1) {
                    PreferenceManager.getInstance().putString("LAST_ITEM", checkoutData.products[0].id)
                } else PreferenceManager.getInstance().putString("LAST_ITEM", "")
                EcommerceHelper.instance.begin_checkout(checkoutData.products, checkoutData.step, checkoutData.option)
            }
            "analytics_checkout" -> {
                val checkoutData = Gson().fromJson(param, CheckoutModel::class.java)
                if (checkoutData.products.size == 1) {
                    PreferenceManager.getInstance().putString("LAST_ITEM", checkoutData.products[0].id)
                } else PreferenceManager.getInstance().putString("LAST_ITEM", "")
                LogUtils.a("alexalexalex", checkoutData.toString())
                EcommerceHelper.instance.trackCheckout(checkoutData.products, checkoutData.step, checkoutData.option)
                // The collector_v2_on setting decides whether SfmAnalytics also records this
                // checkout.
                if (App.getSettings().collector_v2_on) {
                    SfmAnalytics.trackPurchaseCheckout()
                }
                // Only step 3 also sends an Adjust event, carrying the product ids as a JSON array
                // string and the summed prices. A null price counts as 0.0, e.g. prices 10.0, null
                // and 5.5 give _valueToSum "15.5".
                if (checkoutData.step == 3L) {
                    val adjustEvent = AdjustEvent("a3oizg")
                    val productidlist = JsonArray()
                    var value_to_sum = 0.0
                    for (item in checkoutData.products) {
                        productidlist.add(item.id)
                        value_to_sum += item.price ?: 0.0
                    }
                    adjustEvent.addPartnerParameter("fb_content_type", "product");
                    adjustEvent.addPartnerParameter("fb_content_id", productidlist.toString());
                    adjustEvent.addPartnerParameter("_valueToSum", value_to_sum.toString());
                    adjustEvent.addPartnerParameter("fb_currency", App.getSettings().currency_code);
                    // A missing customer id reads as 0, and only a positive id is attached; the
                    // event is sent either way.
                    val CustomerID =
                        PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", 0)
                    if (CustomerID > 0) {
                        adjustEvent.addPartnerParameter("CustomerId", CustomerID.toString());
                    }
                    Adjust.trackEvent(adjustEvent)
                }
            }
            "analytics_purchase" -> {
                LogUtils.a("analytics_purchase_here", param)
                // Gson returns null for empty input, and that case returns early with nothing
                // tracked.
                val purchaseData = Gson().fromJson(param, PurchaseModel::class.java) ?: return
                // Fills image URLs from the cached cart. For each cart line whose product_id, as a
                // string, equals a purchased item's id, that item's image_url is set to the cart
                // image. With no cached cart or no products, the items keep their own values.
                val cart = CacheStore.get("CART_MODEL", CartResponse::class.java)
                if (cart?.products != null) {
                    for (cartItem in cart.products) {
                        for (item in purchaseData.ecommerce.purchase.products) {
                            if ((cartItem.product_id.toString()) == item.id) item.image_url = cartItem.image
                        }
                    }
                }
                EcommerceHelper.instance.trackPurchase(
                    purchaseData.ecommerce.purchase.products,
                    purchaseData.orderId,
                    purchaseData.ecommerce.purchase.actionField.affiliation,
                    purchaseData.revenue,
                    purchaseData.ecommerce.purchase.actionField.tax,
                    purchaseData.ecommerce.purchase.actionField.shipping,
                    purchaseData.ecommerce.purchase.actionField.coupon
                )
                EcommerceHelper.instance.trackBasketCriteo(purchaseData.ecommerce, purchaseData.orderId)
                val adjustEvent = AdjustEvent("glufby")
                // Ids are gathered twice for two formats. The Kotlin list's toString gives
                // productList, and the JsonArray gives fb_content_id. For example, ids 5 and 8
                // give "[5, 8]" and "[\"5\",\"8\"]".
                val productidlist: MutableList<String?> = ArrayList()
                for (item in purchaseData.ecommerce.purchase.products) {
                    productidlist.add(item.id.toString())
                }
                adjustEvent.addPartnerParameter("productList", productidlist.toString());
                // Revenue is attached with the currency code from app settings, and the order id
                // is set both as a partner parameter and as the event's order id.
                adjustEvent.setRevenue(purchaseData.revenue, App.getSettings().currency_code)
                adjustEvent.addPartnerParameter("orderId", purchaseData.orderId);
                adjustEvent.setOrderId(purchaseData.orderId);

                adjustEvent.addPartnerParameter("fb_content_type", "product");
                val jsonArray = JsonArray()
                for (id in productidlist) {
                    jsonArray.add(id)
                }
                adjustEvent.addPartnerParameter("fb_content_id", jsonArray.toString());
                adjustEvent.addPartnerParameter("_valueToSum", purchaseData.revenue.toString());
                adjustEvent.addPartnerParameter("fb_currency", App.getSettings().currency_code);
                adjustEvent.addPartnerParameter("fb_country", AppUtil.countryCode());

                val CustomerID =
                    PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", 0)
                if (CustomerID > 0) {
                    adjustEvent.addPartnerParameter("CustomerId", CustomerID.toString());
                }
                Adjust.trackEvent(adjustEvent)
            }
            "analytics_account" -> {
                // Unlike the checkout and purchase events, the account and address events are sent
                // only when a positive customer id is stored; otherwise nothing is tracked.
                val account = AdjustEvent("5u6wye")
                val CustomerID =
                    PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", 0)
                if (CustomerID > 0) {
                    account.addPartnerParameter("CustomerId", CustomerID.toString());
                    Adjust.trackEvent(account)
                }
            }
            "analytics_adress" -> {
                val address = AdjustEvent("djs2eo")
                val CustomerID =
                    PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", 0)
                if (CustomerID > 0) {
                    address.addPartnerParameter("CustomerId", CustomerID.toString());
                    Adjust.trackEvent(address)
                }
            }
        }
    }
}
