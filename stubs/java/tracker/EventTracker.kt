// Stand-in for the Criteo Events SDK (com.criteo.events, not served by the registry) under the names that
// the app's inlined copy uses: the event service the screens hand their JSON events to, the events' date
// format and the custom-parameter type. Delivery to Criteo's servers is the SDK's own business: the
// stand-in logs each event.
package tracker

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventTracker(@JvmField val context: Context) {
    fun track(event: JSONObject?, timestamp: Long) = LogUtils.d("Criteo event", timestamp, event)
}

object EventSerializer {
    @JvmStatic
    fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** Puts an event's custom parameters into its JSON (app/analytics/AnalyticsLogger). */
    @JvmStatic
    fun addExtras(builder: EventBuilder, event: JSONObject) = builder.customParams.forEach { (key, param) -> event.put(key, param.value) }
}

/** A custom event parameter (the screens send none). */
class CustomParam(@JvmField val value: Any? = null)
