/*
 * Handles the text entered in a MaterialDialog input on the login screen. One fixed input opens
 * TestActivity in a debug build. Any other input goes to the fragment view model's login call,
 * with an empty string and null as the other arguments.
 */
package com.app.sefamerve.fragment.login

import com.app.sefamerve.activity.TestActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.afollestad.materialdialogs.MaterialDialog

class DialogInputListener(private val fragment: LoginFragment) : Function2<MaterialDialog, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, input: CharSequence) {
        LogUtils.a("INPUT", input)
        // A fixed code opens the test screen instead of sending the request, in a debug build only
        if (AppUtils.isAppDebug() && input.toString() == "aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm") {
            LogUtils.a("debugdebugdebug", "true")
            ActivityUtils.startActivity(TestActivity::class.java)
        } else {
            LogUtils.a("debugdebugdebug", "false")
            // Outside a debug build the fixed input also lands here, so it is sent to login like
            // any other text.
            fragment.viewModel.login(input.toString(), "", null)
        }
    }
}
