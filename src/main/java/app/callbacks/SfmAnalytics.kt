/*
 * Sends collector events for cart changes, checkout, page views, product lists and product
 * details. Each tracking method returns early unless collector_v2_on is set. Otherwise it fills a
 * string map with a type and event fields, merges in the shared fields from addCommonParams, and
 * passes the map to send. The object holds process-wide state: a visitor id and a timestamp fixed
 * when it loads, plus a counter that each addCommonParams call advances.
 */
package app.callbacks

import android.text.format.DateFormat
import com.app.sefamerve.App
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.blankj.utilcode.util.LogUtils
import config.AppConfig
import network.ApiClient
import network.Resource
import com.blankj.utilcode.util.DeviceUtils
import util.PreferenceManager
import util.RequestQueryUtils.launchRequest
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID

object SfmAnalytics {
    private var visitorId: Long = 0

    /**
     * These are the seconds since the epoch at load time, so every event in the process sends the
     * same data[ts].
     */
    private var timestamp = (System.currentTimeMillis() / 1000).toString()
    private var sequenceNumber = 0

    val requestEvents = SingleLiveEvent<Resource<EmptyResponse>>()

    init {
        // The local time, formatted from year to milliseconds, becomes a 17-digit Long, which fits
        // under Long's 19-digit limit.
        visitorId =
            SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date()).toLong()
    }

    /**
     * A new API client is built for each call; lp and bd are sent as separate list parameters, and
     * the outcome goes to requestEvents.
     */
    fun send(
        data: HashMap<String, String>,
        lp: ArrayList<String>? = null,
        bd: ArrayList<String>? = null
    ) {
        val service = ApiClient().serviceInterface()
        launchRequest(requestEvents) {
            service.sfmCollector(url = AppConfig.collectorUrl, options = data, lp = lp, bd = bd)
        }
    }

    fun addCommonParams(map: HashMap<String, String>) {
        // The counter goes up before it is used, so a process's first event sends 1 and the next
        // sends 2; each call uses up one number.
        sequenceNumber++
        map["data[pa]"] = sequenceNumber.toString()
        map["data[vid]"] = visitorId.toString()
        map["data[tuv]"] = PreferenceManager.getInstance().getString("SPPARAM_IDFA")
        map["data[adid]"] = PreferenceManager.getInstance().getString("SPPARAM_IDFA")
        map["data[ts]"] = timestamp

        map["data[date]"] =
            DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()

        // The customer field is added only when an id is stored, and it is sent as the id times 7,
        // so 12 becomes 84.
        if (PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", -1) != -1) {
            map["data[cid]"] = (PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", -1) * 7).toString()
        }

        if (App.settings.getReferrer().length > 0) {
            map["data[ref]"] = stripBaseUrl(App.settings.getReferrer())
        }
    }

    fun addToCart(productId: String) {
        if (!App.getSettings().collector_v2_on) return
        val map = HashMap<String, String>()
        addCommonParams(map)
        map["type"] = "atc"
        map["data[url]"] = "rest/1.5/cart/"
        map["data[li]"] = hashVisitorId()
        map["data[pid]"] = productId
        map["data[qa]"] = "1"
        send(map)
    }

    /**
     * MD5 is fed the lowest byte of visitorId. Each of the 16 digest bytes is written as (byte &
     * 0xFF) + 256 in base 32, always two characters: 0x00 gives 80 and 0xFF gives fv. The result
     * is 32 characters, or a random UUID if hashing throws.
     */
    private fun hashVisitorId(): String {
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            md5.update(visitorId.toInt().toByte())
            val digest: ByteArray = md5.digest()
            val base32 = StringBuffer()
            for (aByte in digest) {
                base32.append(((aByte.toInt() and 0xFF) + 0x100).toString(32))
            }
            return base32.toString()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return UUID.randomUUID().toString()
    }

    fun trackPageView() {
        // Unlike the other tracking methods, this one logs any exception, including one from the
        // settings lookup, and does not rethrow it.
        try {
            if (!App.getSettings().collector_v2_on) return
            val map = HashMap<String, String>()
            map["type"] = "page_view"

            addCommonParams(map)

            send(map)
        } catch (e: Exception) {
            LogUtils.e("pageView", e)
        }
    }

    fun trackProductDetail(
        productId: String,
        stockRate: String,
        optionValues: List<OptionValueResponse>?
    ) {
        if (!App.getSettings().collector_v2_on) return
        val map = HashMap<String, String>()
        map["type"] = "product_detail"
        map["data[url]"] = stripBaseUrl(App.currentUrl)
        map["data[pid]"] = productId
        map["data[bpd]"] = stockRate
        map["data[li]"] = hashVisitorId()

        val optionStocks = ArrayList<String>()
        // Each option becomes id-1 when in stock and id-0 otherwise; option 55 with quantity 3
        // gives 55-1. A null list sends an empty bd.
        optionValues?.forEach { optionValueResponse ->
            optionStocks.add(
                "" + optionValueResponse.product_option_value_id + '-' + if (optionValueResponse.quantity > 0) "1" else "0"
            )
        }

        addCommonParams(map)

        send(map, null, optionStocks)
    }

    fun trackPurchaseCheckout() {
        if (!App.getSettings().collector_v2_on) return
        val map = HashMap<String, String>()
        addCommonParams(map)
        map["type"] = "checkout"
        map["data[url]"] = "rest/1.5/cart/"
        send(map)
    }

    fun trackRemoveFromCart(productId: String) {
        if (!App.getSettings().collector_v2_on) return
        val map = HashMap<String, String>()
        addCommonParams(map)
        map["type"] = "rmc"
        map["data[url]"] = "rest/1.5/cart/"
        map["data[pid]"] = productId

        send(map)
    }

    fun trackProductList(pageNumber: String, response: ProductsResponse) {
        if (!App.getSettings().collector_v2_on) return

        var categoryId = ""

        // The category id comes from the first product only, and stays empty when there are no
        // items.
        if (!response.items.isNullOrEmpty()) {
            categoryId = response.items.first().product.default_category_id.toString()
        }

        val map = HashMap<String, String>()
        map["type"] = "product_list"
        map["data[url]"] = stripBaseUrl(App.currentUrl)
        map["data[pn]"] = pageNumber
        map["data[li]"] = hashVisitorId()
        map["data[sc]"] = pageNumber
        map["data[ci]"] = categoryId

        val productIds = ArrayList<String>()
        for (item in response.items)
            productIds.add(item.product.product_id.toString())

        addCommonParams(map)
        send(map, productIds, null)
    }

    /**
     * Makes a URL relative by removing the base URL without its rest/ segment, a fixed host
     * prefix, and the &uniqueId= parameter that carries this device's id.
     */
    private fun stripBaseUrl(url: String): String {
        return url
            .replace(AppConfig.baseUrl.replace("rest/", ""), "")
            .replace("https://nweb01.shop.example/", "")
            .replace("&uniqueId=${DeviceUtils.getUniqueDeviceId()}", "")
    }
}
