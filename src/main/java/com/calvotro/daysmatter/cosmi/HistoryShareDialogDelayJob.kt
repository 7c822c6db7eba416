/*
 * Runs on a background thread and shows a full-screen popup only if jobFuture is still unfinished
 * 500 ms after this runnable starts. It stamps the time into startTimeRef, then posts the popup to
 * the main-thread executor. The popup's dismiss listener uses that stamp to decide whether a toast
 * is due, and it cancels both jobFuture and whatever future futureRef holds at that moment.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import java.util.concurrent.Future

class HistoryShareDialogDelayJob(
    private val startTimeRef: LongWrapper,
    private val jobFuture: Future<*>,
    private val taskExecutor: AsyncExecutors.MainThreadExecutor,
    private val popupRef: ValueHolder<AnimatedPopupWindow?>,
    private val activity: Activity,
    private val manualCancelFlag: BooleanHolder,
    private val anchorView: View,
    private val shownFlag: BooleanHolder,
    private val dismissMessage: String?,
    private val futureRef: ValueHolder<Future<*>?>,
    private val contentView: View
) : Runnable {
    override fun run() {
        JobLogger.log("CSJobExecutor") { "bg | dialogDelayJob start" }

        // An interrupt during this sleep ends run with InterruptedException before any popup is
        // shown.
        Thread.sleep(500)
        JobLogger.log("CSJobExecutor") { "bg | dialogDelayJob delayed 500ms" }
        startTimeRef.value = System.currentTimeMillis()

        if (!jobFuture.isDone) {
            taskExecutor.execute {
                JobLogger.log("CSJobExecutor") { "main | show dialog" }
                val pw = AnimatedPopupWindow(activity)
                pw.contentView = anchorView
                pw.width = ViewGroup.LayoutParams.MATCH_PARENT
                pw.height = ViewGroup.LayoutParams.MATCH_PARENT
                pw.isTouchable = true
                pw.isFocusable = true
                pw.isOutsideTouchable = false
                pw.setOnDismissListener {
                    val currentTime = System.currentTimeMillis()
                    // This is the time left in the one-second window after the stamp: a dismissal
                    // 300 ms after it gives 700, so shownFlag turns true and the toast shows,
                    // while one after 1200 ms gives -200 and no toast.
                    val leftTime = 1000 - (currentTime - startTimeRef.value)
                    // value that need to be delayed
                    shownFlag.enabled = leftTime > 0
                    JobLogger.log("CSJobExecutor") { "main | dialog dismiss, isManualCanceled: ${shownFlag.enabled}" }
                    if (shownFlag.enabled) {
                        dismissMessage?.let { msg ->
                            Toast.makeText(
                                activity,
                                msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Every dismissal clears manualCancelFlag and cancels both futures with
                    // interruption, whether or not the toast was shown.
                    manualCancelFlag.enabled = false
                    jobFuture.cancel(true)
                    futureRef.value?.cancel(true)
                }
                pw.showAtLocation(contentView, Gravity.CENTER, 0, 0)
                popupRef.value = pw
                // This is set only after the popup is shown and stored, and the dismiss listener
                // sets it back to false.
                manualCancelFlag.enabled = true
            }
        } else {
            JobLogger.log("CSJobExecutor") { "bg | job already done, do not show dialog" }
        }
    }
}
