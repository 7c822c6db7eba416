/*
 * Counts down a hybrid popup's close delay, writing the remaining whole seconds into countdownText
 * on each one-second tick. When time runs out, countdown_action 0 or 1 dismisses the popup, 2
 * re-enables closeGroup and hides the text, and any other value does nothing.
 */
package com.calvotro.daysmatter.cosmi

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSHybridClose

class HybridCloseCountdown(val countdownText: TextView, val hybridClose: CSHybridClose, val dialog: AnimatedPopupWindow, val closeGroup: ViewGroup, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        when (hybridClose.countdown_action) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> {
                closeGroup.isEnabled = true
                countdownText.visibility = View.GONE
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up for display: 4300 ms left shows 5, and 999 ms left shows 1.
        countdownText.text = ((millisUntilFinished / 1000) + 1).toString()
    }
}
