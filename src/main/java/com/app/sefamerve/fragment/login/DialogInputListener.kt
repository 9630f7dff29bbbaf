package com.app.sefamerve.fragment.login

import com.app.sefamerve.activity.TestActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.b_2
import dialogs.DialogBuilder

class DialogInputListener(private val fragment: LoginFragment) : Function2<DialogBuilder, CharSequence, Unit> {
    override fun invoke(dialog: DialogBuilder, input: CharSequence) {
        b_2.a("INPUT", input)
        // A fixed code opens the test screen instead of sending the request
        if (input.toString() == "aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm") {
            b_2.a("debugdebugdebug", "true")
            ActivityUtils.startActivity(TestActivity::class.java)
        } else {
            b_2.a("debugdebugdebug", "false")
            fragment.viewModel.login(input.toString())
        }
    }
}
