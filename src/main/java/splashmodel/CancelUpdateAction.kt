package splashmodel

import com.afollestad.materialdialogs.MaterialDialog
import android.app.Activity

/** The force-update dialog's cancel button: the app cannot go on without the update, so it closes. */
class CancelUpdateAction(private val activity: Activity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.finish()
    }
}
