package com.app.sefamerve

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer

/**
 * The start command (README, `mvn -B test -Dtest=StartApp`): starts the shop server stand-in, opens the
 * app from its launcher entry as a device does, follows every screen that it opens and saves what each
 * shows in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = ShopServer.start(0)
        System.setProperty("shop.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            .let { app.packageManager.queryIntentActivities(it, 0).first().activityInfo.name }
            .let { Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app.packageName, it) }
        var screen = 1
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            val end = System.currentTimeMillis() + 5_000
            intent = null
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(50)
                intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null } // not the permission request
            }
            screenshot(activity.window.decorView, "$screen-${activity.javaClass.simpleName}")
            println("screen $screen: ${activity.javaClass.simpleName} -> target/screens/$screen-${activity.javaClass.simpleName}.png")
            screen++
        }
        server.stop()
    }
}
