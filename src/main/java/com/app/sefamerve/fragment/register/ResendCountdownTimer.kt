/*
 * Counts down 121 seconds in one-second ticks, writing the remaining seconds into a text view and
 * tinting the resend button gray; on finish it shows 0 and switches to the drawer background
 * color.
 */
package com.app.sefamerve.fragment.register

import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView
import com.app.sefamerve.R

class ResendCountdownTimer(
    private val countdownText: TextView,
    private val resendButton: Button,
    private val fragment: RegisterFragment,
) : CountDownTimer(121000, 1000) {

    override fun onFinish() {
        countdownText.text = "0"
        resendButton.backgroundTintList = fragment.context?.resources?.getColorStateList(R.color.drawerBackgroundColor)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the value, so 45500 ms left shows " 45", with a leading space.
        countdownText.text = " ${(millisUntilFinished / 1000)}"
        resendButton.backgroundTintList = fragment.context?.resources?.getColorStateList(R.color.gray)
    }
}
