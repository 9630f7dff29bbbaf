/*
 * A reusable dialog callback: when called with a MaterialDialog, it starts
 * LoginAndRegisterActivity from that dialog's window context.
 */
package app.ui.listeners

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity

/** A dialog button that opens the login screen. */
object OpenLoginAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.windowContext.startActivity(Intent(dialog.windowContext, LoginAndRegisterActivity::class.java))
    }
}
