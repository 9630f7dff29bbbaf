package util

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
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

    /** Tells the user that a request failed. */
    @JvmStatic
    fun showError(resource: Resource<*>, activity: Activity) {
        MaterialDialog(activity).show {
            message(text = resource.message ?: resource.error?.toString() ?: "")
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

    /** Dark title and icons on a light toolbar, white ones on a dark toolbar. */
    @JvmStatic
    fun Toolbar.applyLightStyle(light: Boolean) {
        val color = if (light) Color.BLACK else Color.WHITE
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

    @JvmStatic
    fun logWarn(message: String) = LogUtils.w(message)

    @JvmStatic
    fun logError(message: String, error: Throwable) = LogUtils.e(message, error)
}
