/*
 * Stand-in for the Emarsys SDK (push and mobile-engage parts that ExtensionMessagingService and App
 * call), which is not published to a reachable registry: only the members called, doing no
 * marketing-service work of their own.
 */
package emarsys

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import events.EventHandler

/** The SDK's entry point: its push part. */
object Emarsys {
    @JvmField
    val push = Push()

    class Push {
        var pushToken: String? = null
        var notificationEventHandler: EventHandler? = null

        fun setPushToken(token: String, completionListener: ((Throwable?) -> Unit)?) {
            pushToken = token
            completionListener?.invoke(null)
        }
    }
}

/** Whether the push comes through HMS: never here, there is no HMS on this machine. */
object PushPlatform {
    @JvmField
    var isHms = false
}

/** The notification the SDK builds from a push payload. */
data class NotificationData(
    val image: Bitmap?, val iconImage: Bitmap?, val style: String?, val title: String?, val body: String?,
    val channelId: String?, val smallIconResourceId: Int, val colorResourceId: Int
)

class DeviceInfo

class FileDownloader

class RemoteMessageMapper {
    fun map(payload: Map<String, String?>) = NotificationData(
        null, null, payload["style"], payload["title"], payload["body"], payload["channel_id"],
        android.R.drawable.sym_def_app_icon, 0
    )
}

/** The mobile-engage container: the SDK's shared parts and its handler thread. */
object MobileEngage {
    val deviceInfo = DeviceInfo()
    val remoteMessageMapper = RemoteMessageMapper()
    val fileDownloader = FileDownloader()
    val coreHandler = Handler(Looper.getMainLooper())
}

/** The SDK's handling of a received push message (its tracking): nothing to do here. */
class MessageHandler(val context: Context, val data: Map<String, String?>) : Runnable {
    override fun run() {}
}

object MessagingServiceUtils {
    fun createActions(context: Context, payload: Map<String, String?>, pushId: Int) = emptyList<NotificationCompat.Action>()

    /** in-app content the payload refers to: none is downloaded here */
    fun trackedData(fileDownloader: FileDownloader, payload: Map<String, String?>): Map<String, String?>? = null

    fun payloadMap(payload: Map<String, String?>, trackedData: Map<String, String?>?) = payload + (trackedData ?: emptyMap())

    fun handleMessage(payload: Map<String, String?>) {}
}

object IntentUtils {
    /** opens the app when the notification is tapped */
    fun notificationIntent(context: Context, payload: Map<String, String?>, pushId: Int, action: String?): PendingIntent =
        PendingIntent.getActivity(context, pushId, Intent(Intent.ACTION_MAIN).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
}

object MessageStyle {
    fun apply(builder: NotificationCompat.Builder, data: NotificationData) {
        builder.setStyle(NotificationCompat.MessagingStyle(data.title ?: "").addMessage(data.body, 0, null as CharSequence?))
    }
}
