package splashmodel

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import android.app.Activity

/** The force-update dialog's update button: opens the app's store page and closes the app. */
class UpdateAction(private val activity: Activity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        activity.finish()
    }
}
