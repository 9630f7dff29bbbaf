package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog
import androidx.core.os.bundleOf
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.BaseResponse
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.Resource

/** The helpers that the screens share; Kotlin imports the extensions as `util.RequestQueryUtils.visible`. */
object RequestQueryUtils {

    /** Posts loading, then the answer of [block] or its failure, to [live]. */
    @JvmStatic
    fun <T> launchRequest(live: MutableLiveData<in Resource<T>>, block: suspend () -> T) {
        live.postValue(Resource(Resource.Status.LOADING))
        GlobalScope.launch(Dispatchers.IO) {
            live.postValue(
                try {
                    Resource(Resource.Status.SUCCESS, block())
                } catch (e: Exception) {
                    Resource(Resource.Status.ERROR, message = e.message, error = e)
                }
            )
        }
    }

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

    /** Tells the user that a request failed, or the server's first error where it refused the request. */
    @JvmStatic
    fun showError(resource: Resource<*>, activity: Activity) {
        MaterialDialog(activity).show {
            message(text = resource.message ?: resource.error?.toString()
                ?: (resource.data as? BaseResponse)?.errors?.firstOrNull()?.error_message ?: "")
            positiveButton(R.string.okay)
        }
    }

    @JvmStatic
    fun View.visible() {
        visibility = View.VISIBLE
    }

    @JvmStatic
    fun View.gone() {
        visibility = View.GONE
    }

    @JvmStatic
    fun strikeThrough(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /** A light toolbar with dark title and icons, or a dark one (the product page's colour) with white ones. */
    @JvmStatic
    fun Toolbar.applyLightStyle(light: Boolean) {
        val color = if (light) Color.BLACK else Color.WHITE
        setBackgroundResource(if (light) R.color.toolbarBackgroundColor else R.color.autoCompleteSelectedColor)
        setTitleTextColor(color)
        navigationIcon?.setTint(color)
        overflowIcon?.setTint(color)
    }

    /** Adds [value] to the values of a filter or sort [key]. */
    @JvmStatic
    fun HashMap<String, ArrayList<String>>.addValue(key: String, value: String) {
        getOrPut(key) { ArrayList() }.add(value)
    }

    /** The product-list query: each key once, its values joined by commas; favourites add `favorites=1`. */
    @JvmStatic
    fun HashMap<String, ArrayList<String>>.toRequestParams(isFavorites: Boolean): HashMap<String, String> {
        val params = HashMap<String, String>()
        forEach { (key, values) -> params[key] = values.joinToString(",") }
        if (isFavorites) params["favorites"] = "1"
        return params
    }

    /**
     * Follows a link from the server: product lists and the combine list open in the main screen (or start it),
     * a combine or a product its page, any other link the web page.
     */
    @JvmStatic
    fun openLink(link: String, activity: MainActivity?, viewId: Int?) {
        val context: Context = activity ?: Utils.getApp()
        val list = link.contains("/product/products")
        val combineList = link.contains("/product/combines/index")
        when {
            list && activity != null -> activity.navController.navigate(
                R.id.action_discover_to_productList, bundleOf(ProductListFragment.PARAM_REQUEST_URL to link)
            )
            combineList && activity != null -> activity.navController.navigate(R.id.action_discover_to_combineList)
            list || combineList -> ActivityUtils.startActivity(
                Intent(context, MainActivity::class.java).putExtra(
                    if (list) "openproductlist" else "combineList", link.substringAfter('?')
                )
            )
            link.contains("/product/combines/") -> CombineDetailActivity.start(context, link)
            link.contains("/product/") -> ProductDetailActivity.start(context, link)
            else -> WebViewActivity.start(context, link, false)
        }
    }

    @JvmStatic
    fun logWarn(message: String) = LogUtils.w(message)

    @JvmStatic
    fun logError(message: String, error: Throwable) = LogUtils.e(message, error)
}
