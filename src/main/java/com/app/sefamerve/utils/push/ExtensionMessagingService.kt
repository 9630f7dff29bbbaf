/*
 * Handles incoming push messages and token changes through the xms wrapper. A message whose data
 * source is "Insider" is dropped early. Otherwise the underlying Huawei or Firebase message is
 * unwrapped. Its data map goes to buildNotification, to a MessageHandler posted on
 * MobileEngage.coreHandler, and to MessagingServiceUtils.handleMessage. On the Firebase path, a
 * message that carries a notification part is also shown through showNotification. A new token is
 * stored in preferences and passed to Adjust, to Emarsys and to a network-constrained
 * SendDataWorker.
 */
package com.app.sefamerve.utils.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.app.sefamerve.R
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.utils.SendDataWorker
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import emarsys.*
import org.xms.f.messaging.RemoteMessage
import util.PreferenceManager

class ExtensionMessagingService : org.xms.f.messaging.ExtensionMessagingService() {
    @JvmField
    val logTag = "ExtensionMessagingService"

    /**
     * Builds and returns the notification without posting it. A recognised style returns early.
     * Otherwise an image gives a big-picture style, and no image gives big text.
     */
    fun buildNotification(pushId: Int, context: Context, payload: Map<String, String?>, deviceInfo: DeviceInfo, remoteMessageMapper: RemoteMessageMapper, fileDownloader: FileDownloader): Notification {
        // The raw data map is turned into the mapped payload, which holds the title, body, icons,
        // image, style and channel.
        var notificationPayload = remoteMessageMapper.map(payload)

        // Notification channel must be created for api >= Build.VERSION_CODES.O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channel "1" is registered on every call, and the mapped payload's channelId is then
            // replaced by it. On O and later the builder therefore always gets a channel.
            val channel = NotificationChannel("1", "StoreApp", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            notificationPayload = notificationPayload.copy(channelId = channel.id)
        }


        val notificationChannelId = notificationPayload.channelId
        LogUtils.a("pushdebug", notificationPayload.channelId)

        // The builder has no channel only below O, and only when the mapped payload carries none.
        val builder = if (notificationChannelId == null) NotificationCompat.Builder(context) else NotificationCompat.Builder(context, notificationChannelId)
        val providedActions = MessagingServiceUtils.createActions(context, payload, pushId)

        // The tracked data is merged with the raw payload, so the content intent built from pushId
        // carries both.
        val trackedData = MessagingServiceUtils.trackedData(fileDownloader, payload)
        val payloadMap = MessagingServiceUtils.payloadMap(payload, trackedData)

        val notificationIntent = IntentUtils.notificationIntent(context, payloadMap, pushId, null)

        builder.setContentTitle(notificationPayload.title)
            .setContentText(notificationPayload.body)
            .setSmallIcon(notificationPayload.smallIconResourceId)
            .setAutoCancel(false)
            .setContentIntent(notificationIntent)
        providedActions.forEach { builder.addAction(it) }

        // colorResourceId is used as a color resource id, and 0 means no color is set.
        if(notificationPayload.colorResourceId != 0){
            builder.setColor(ContextCompat.getColor(context, notificationPayload.colorResourceId))
        }

        /** Notification Style */
        notificationPayload.style?.let {
            when (it) {
                "BIG_PICTURE" -> {

                    // The large icon comes from iconImage, while the expanded picture comes from
                    // image.
                    builder.setLargeIcon(notificationPayload.iconImage)

                    val notificationStyle = NotificationCompat.BigPictureStyle()

                    notificationStyle.bigPicture(notificationPayload.image)
                    notificationStyle.setBigContentTitle(notificationPayload.title)
                    notificationStyle.setSummaryText(notificationPayload.body)

                    builder.setStyle(notificationStyle)

                    // Each recognised style returns here, so the image fallback below never
                    // overrides it. An unknown style falls through to that fallback.
                    return builder.build()
                }

                "THUMBNAIL" -> {

                    // The image is used only as the large icon, and the expanded view shows text.
                    builder.setLargeIcon(notificationPayload.image)
                    builder.setContentTitle(notificationPayload.title)
                    builder.setContentText(notificationPayload.body)

                    val notificationStyle = NotificationCompat.BigTextStyle()

                    notificationStyle.bigText(notificationPayload.body)
                    notificationStyle.setBigContentTitle(notificationPayload.title)

                    builder.setStyle(notificationStyle)
                    return builder.build()
                }

                "BIG_TEXT" -> {

                    val notificationStyle = NotificationCompat.BigTextStyle()

                    notificationStyle.bigText(notificationPayload.body)
                    notificationStyle.setBigContentTitle(notificationPayload.title)

                    builder.setStyle(notificationStyle)
                    return builder.build()
                }

                "MESSAGE" -> {
                    // MessageStyle applies its own setup to the builder from the mapped payload.
                    MessageStyle.apply(builder, notificationPayload)
                    return builder.build()
                }
            }
        }

        /** Notification Style */
        notificationPayload.image?.let {

            builder.setLargeIcon(it)

            val notificationStyle = NotificationCompat.BigPictureStyle()
            notificationStyle.bigPicture(it)
            notificationStyle.bigLargeIcon(null as Bitmap?)
            notificationStyle.setBigContentTitle(notificationPayload.title)
            notificationStyle.setSummaryText(notificationPayload.body)

            builder.setStyle(notificationStyle)

        } ?: kotlin.run {

            // With no image, the body text fills the expanded view.
            val notificationStyle = NotificationCompat.BigTextStyle()

            notificationStyle.bigText(notificationPayload.body)
            notificationStyle.setBigContentTitle(notificationPayload.title)

            builder.setStyle(notificationStyle)
        }

        return builder.build()
    }

    fun showNotification(title: String, body: String, data: String) {
        LogUtils.a("sdasdaweqwewqe", data)
        // A tap opens SplashActivity with the raw data string as an extra. CLEAR_TOP drops
        // activities above an existing instance.
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("CLICK_PUSH_DATA", data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call replace the extras of the
        // earlier pending intent. The two flags are distinct bits, so summing them equals
        // combining them with or.
        val pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE)
        // The channel id is the value stored under SPPARAM_PUSH_TOKEN by onNewToken. It is empty
        // if no value is stored.
        val channelId = PreferenceManager.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN","") ?: ""

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        notificationBuilder.setSmallIcon(R.drawable.notification_icon)
            .setColor(Color.parseColor("#3D183C"))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(sound)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O and later, a channel with that id is registered, and each call sets its
            // description to the body.
            val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = body
            notificationManager.createNotificationChannel(channel)
        }

        // Fixed id 0 means each call replaces the notification posted by the previous call.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        LogUtils.a("pushdebug-general", remoteMessage)
        remoteMessage.data.let {
            // A message whose source is "Insider" ends here. On HMS it is only logged.
            it["source"]?.let { source ->
                if(source == "Insider") {
                    if(PushPlatform.isHms){
                        LogUtils.a("pushdebug-isHms", remoteMessage)
                    }
                    return
                }
            }
        }
        LogUtils.a("pushdebug-data", remoteMessage.data)

        // The HMS path returns before the notification-part handling below, so showNotification
        // runs only on the Firebase path.
        if(PushPlatform.isHms){
            // Millis modulo Int.MAX_VALUE fits in an Int and is never negative. For example,
            // 5,000,000,000 gives 705,032,706.
            val id =  (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
            val huaweiRemoteMessage= remoteMessage.hInstance as com.huawei.hms.push.RemoteMessage
            buildNotification(id, applicationContext, huaweiRemoteMessage.dataOfMap, MobileEngage.deviceInfo,MobileEngage.remoteMessageMapper,MobileEngage.fileDownloader)

            // The handler gets the same data map and runs on coreHandler's thread, not inside this
            // callback.
            MobileEngage.coreHandler.post(MessageHandler(applicationContext,huaweiRemoteMessage.dataOfMap))
            MessagingServiceUtils.handleMessage(huaweiRemoteMessage.dataOfMap)

            return
        }

        val id =  (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        // This cast assumes the non-HMS wrapper always holds a Firebase message.
        val googleRemoteMessage= remoteMessage.gInstance as com.google.firebase.messaging.RemoteMessage
        buildNotification(id, applicationContext, googleRemoteMessage.data, MobileEngage.deviceInfo,MobileEngage.remoteMessageMapper,MobileEngage.fileDownloader)

        MobileEngage.coreHandler.post(MessageHandler(applicationContext,googleRemoteMessage.data))
        MessagingServiceUtils.handleMessage(googleRemoteMessage.data)
        // The notification part is present only when the sender included one. Data-only messages
        // skip this block.
        val notification = remoteMessage.notification
        if (notification != null) {

            remoteMessage.data.let {
                // An empty data map gives an empty extra. A non-empty map is passed on as its
                // toString form.
                if (it.isNullOrEmpty()) {
                    LogUtils.a("sdasdaweqwewqe", notification)
                    // A missing title or body is shown empty.
                    val title: String = notification.title ?: ""
                    val body: String = notification.body ?: ""
                    showNotification(title, body, "")
                } else {
                    LogUtils.a("sdasdaweqwewqe", it.toString())
                    val title: String = notification.title ?: ""
                    val body: String = notification.body ?: ""
                    showNotification(title, body, it.toString())
                }
            }

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.a(logTag, "PUSH_TOKEN: $token")

        // The token is passed to Adjust together with the application context.
        Adjust.setPushToken(token, Utils.getApp())
        // The token is stored under the same key that showNotification reads as its channel id.
        PreferenceManager.getInstance().putString("SPPARAM_PUSH_TOKEN",token)

        // Send the new token once a network connection is available
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Each new token enqueues a separate request under the tag SEND_TOKEN_WORK. The work is
        // not unique, so earlier requests are not replaced.
        val sendTokenRequest = OneTimeWorkRequest.Builder(SendDataWorker::class.java)
            .addTag("SEND_TOKEN_WORK")
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(this).enqueue(sendTokenRequest)
        // Emarsys receives the token with a null completion listener, so the result of this call
        // is not observed.
        Emarsys.push.setPushToken(token,null)
    }
}
