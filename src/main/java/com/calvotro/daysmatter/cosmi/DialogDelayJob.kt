/*
 * Waits on a background thread, records a start time in the shared timer, then posts a popup to
 * the main-thread executor unless the watched job has already finished. When the popup is
 * dismissed, it reports whether the user cancelled by hand and cancels both the job and any stored
 * dismiss future. Callers read the shown popup from popupHolder and its visibility from shownFlag.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import android.widget.Toast
import java.util.concurrent.Future

class DialogDelayJob(
    val timer: LongWrapper,
    val jobFuture: Future<*>,
    val executor: AsyncExecutors.MainThreadExecutor,
    val popupHolder: ValueHolder<Any?>,
    val activity: Activity,
    val shownFlag: BooleanHolder,
    val contentView: View,
    val manualCancelFlag: BooleanHolder,
    val message: String?,
    val dismissFuture: ValueHolder<Any?>,
    val anchorView: View,
) : Runnable {
    val showDialogJob: Runnable = Runnable {
        JobLogger.log("CSJobExecutor") { "main | show dialog" }
        val popup = AnimatedPopupWindow(activity)
        popup.contentView = contentView
        popup.setWidth(-1)
        popup.setHeight(-1)
        popup.setTouchable(true)
        popup.setFocusable(true)
        popup.setOutsideTouchable(false)
        popup.setOnDismissListener {
            // Measured from the time set in run, so a dismissal after 1200 ms gives 3000 - 1200 =
            // 1800 and counts as manual, while one after 3500 ms gives -500 and does not.
            val elapsed = System.currentTimeMillis() - timer.value
            // A dismissal within 3000 ms of the delay ending counts as a manual cancel
            if (3000L - elapsed > 0) {
                manualCancelFlag.enabled = true
            } else {
                manualCancelFlag.enabled = false
            }
            JobLogger.log("CSJobExecutor") {
                val isManualCanceled = manualCancelFlag.enabled
                "main | dialog dismiss, isManualCanceled: $isManualCanceled"
            }
            if (manualCancelFlag.enabled && message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            shownFlag.enabled = false
            // Dismissal always cancels the job, whether the user closed the popup or not.
            jobFuture.cancel(true)
            dismissFuture.value?.let { (it as Future<*>).cancel(true) }
        }
        popup.showAtLocation(anchorView, 17, 0, 0)
        popupHolder.value = popup
        shownFlag.enabled = true
    }

    override fun run() {
        JobLogger.log("CSJobExecutor") { "bg | dialogDelayJob start" }
        Thread.sleep(0L)
        JobLogger.log("CSJobExecutor") { "bg | dialogDelayJob delayed ${0L}ms" }
        // Set before posting, so the dismiss listener always reads a start time.
        timer.value = System.currentTimeMillis()
        // If the job has already finished, no popup is shown and neither flag changes.
        if (jobFuture.isDone) {
            JobLogger.log("CSJobExecutor") { "bg | job already done, do not show dialog" }
        } else {
            executor.execute(showDialogJob)
        }
    }
}
