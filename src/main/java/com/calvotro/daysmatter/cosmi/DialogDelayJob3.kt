/*
 * Shows a full-screen popup while a Future is still running and cancels that work when the popup
 * closes. DialogDelayJob3 stamps the current time into timer and, only if job is not done, hands
 * ShowPopupRunnable to the main-thread executor, which shows the popup and attaches
 * DismissListener. The classes share mutable holders: timer feeds the dismiss check, popupRef
 * exposes the popup, manualCancel is true while it is up, and shown records an early dismissal.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import java.util.concurrent.Future

class DialogDelayJob3(
    private val timer: LongWrapper,
    private val job: Future<Any>,
    private val executor: AsyncExecutors.MainThreadExecutor,
    private val popupRef: ValueHolder<AnimatedPopupWindow?>,
    private val activity: Activity,
    private val manualCancel: BooleanHolder,
    private val contentView: View,
    private val shown: BooleanHolder,
    private val message: String?,
    private val jobRef: ValueHolder<Future<*>?>,
    private val halfView: View
) :
    Runnable {
    override fun run() {
        val delay = 0L
        JobLogger.log("CSJobExecutor") { "bg | dialogDelayJob start" }
        Thread.sleep(delay)
        JobLogger.log("CSJobExecutor") { "bg | dialogDelayJob delayed ${delay}ms" }
        // Stamped before the done check, so DismissListener measures elapsed time from here rather
        // than from popup creation.
        timer.value = System.currentTimeMillis()
        // If the job finished first, no popup is made and popupRef, manualCancel and the dismiss
        // path stay untouched.
        if (job.isDone) {
            JobLogger.log("CSJobExecutor") { "bg | job already done, do not show dialog" }
        } else {
            // main
            executor.execute(
                ShowPopupRunnable(
                    popupRef,
                    activity,
                    manualCancel,
                    contentView,
                    shown,
                    timer,
                    message,
                    job,
                    jobRef,
                    halfView
                )
            )
        }
    }

    private class ShowPopupRunnable(
        private val popupRef: ValueHolder<AnimatedPopupWindow?>,
        private val activity: Activity,
        private val manualCancel: BooleanHolder,
        private val contentView: View,
        private val shown: BooleanHolder,
        private val timer: LongWrapper,
        private val message: String?,
        private val job: Future<Any>,
        private val jobRef: ValueHolder<Future<*>?>,
        private val halfView: View
    ) :
        Runnable {

        /**
         * Creates and shows a PopupWindow, so it runs through the main-thread executor above.
         */
        override fun run() {
            JobLogger.log("CSJobExecutor") { "main | show dialog" }
            val p = AnimatedPopupWindow(
                activity
            )
            p.contentView = contentView
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            p.isTouchable = true
            p.isFocusable = true
            // With outside touches off, taps beyond the full-screen popup do not close it.
            p.isOutsideTouchable = false
            p.setOnDismissListener(
                DismissListener(
                    shown,
                    timer,
                    message,
                    activity,
                    manualCancel,
                    job,
                    jobRef
                )
            )
            p.showAtLocation(halfView, Gravity.CENTER, 0, 0)
            // Set only after showAtLocation, so readers of popupRef see null until the popup is on
            // screen.
            popupRef.value = p
            manualCancel.enabled = true
        }

        private class DismissListener(
            private val shown: BooleanHolder,
            private val timer: LongWrapper,
            private val message: String?,
            private val activity: Activity,
            private val manualCancel: BooleanHolder,
            private val job: Future<Any>,
            private val jobRef: ValueHolder<Future<*>?>
        ) : PopupWindow.OnDismissListener {
            private val timeoutMs: Long = 3000

            override fun onDismiss() {
                // True when dismissed under timeoutMs after the stamp: stamped at 1000 and
                // dismissed at 2500 gives 3000 - 1500 = 1500 > 0, true; dismissed at 5000 gives
                // -1000, false.
                shown.enabled = timeoutMs - (System.currentTimeMillis() - timer.value) > 0
                JobLogger.log("CSJobExecutor") { "main | dialog dismiss, isManualCanceled: ${shown.enabled}" }
                if (shown.enabled) {
                    if (message != null) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
                // Every dismissal, early or late, cancels job and any Future in jobRef; cancelling
                // a finished Future has no effect.
                manualCancel.enabled = false
                job.cancel(true)
                jobRef.value?.cancel(true)
            }
        }
    }
}
