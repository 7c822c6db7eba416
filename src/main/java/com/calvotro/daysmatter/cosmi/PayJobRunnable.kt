/*
 * Starts an Alipay purchase after a delay on a background thread, then hands dialog cleanup to the
 * main executor. dialogHolder serves as the success marker: it is set to Unit only when the
 * purchase call returns normally. When an exception is caught, an ExceptionToastTask is posted. In
 * every case the finally block first pads the wait until timer.value is at least 3000 ms in the
 * past. It then posts a MainDismissTask, which closes the popup stored in dismissHolder unless
 * jobState is set.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.widget.TextView
import android.widget.Toast

public class PayJobRunnable(
    private val dialogHolder: ValueHolder<Unit?>,
    private val executor: AsyncExecutors.MainThreadExecutor,
    private val timer: LongWrapper,
    private val failMessage: String,
    private val activity: Activity,
    private val cancelFlag: BooleanHolder,
    private val jobState: BooleanHolder,
    private val dismissHolder: ValueHolder<Any?>,
    private val payType: Int,
    private val context: Activity,
    private val messageView: TextView,
) : Runnable {

    /**
     * value is used only in the log message.
     */
    class MainDismissTask(val lockState: BooleanHolder, dialogHolder: ValueHolder<Unit?>, val dismissHolder: ValueHolder<Any?>, val value: Boolean) : Runnable {
        override fun run() {
            val tag = "CSJobExecutor"
            JobLogger.log(tag) {
                "main | job finish success:$value, dismiss dialog after 3000ms, isManualCanceled: ${lockState.enabled}"
            }

            // A set lock state is logged as a manual cancel, and in that case the dialog is left
            // untouched.
            if (!lockState.enabled) {
                // The nullable cast skips an empty holder, and a dialog that is no longer showing
                // is not dismissed again.
                val dialog = dismissHolder.value as AnimatedPopupWindow?
                if (dialog?.isShowing == true) {
                    dialog.dismiss()
                }
            }
        }
    }

    class ExceptionToastTask(val dialogHolder: ValueHolder<Unit?>, val failMessage: String?, val activity: Activity) : Runnable {
        override fun run() {
            // Clearing the holder marks the job as failed for any later reader on the main thread.
            dialogHolder.value = null

            JobLogger.log("CSJobExecutor") { "main | job exception toast" }

            if (failMessage != null) {
                Toast.makeText(activity, failMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    public override fun run() {
        try {
            JobLogger.log("CSJobExecutor") { "bg | job start" }

            Thread.sleep(2000)
            PayClickListener.startAlipayPayment(context, messageView, payType)
            // A non-null value marks the job as finished without an exception
            dialogHolder.value = Unit
        } catch (exception: Exception) {
            JobLogger.log("CSJobExecutor") {
                "bg | job threw exception:${exception.stackTraceToString()}"
            }

            executor.execute(ExceptionToastTask(dialogHolder, failMessage, activity))
        } finally {
            val success = dialogHolder.value != null
            JobLogger.log("CSJobExecutor") {
                "bg | job finish success:$success, isNeedLoadingDialog:true, isShowing:${cancelFlag.enabled}"
            }
            // Keep the loading dialog visible for at least 3 seconds after the start
            val dialogShownDurationMillis = 3000L - (System.currentTimeMillis() - timer.value)
            if (dialogShownDurationMillis > 0L) {
                JobLogger.log("CSJobExecutor") {
                    "bg | job finish keep dialog showing for another ${dialogShownDurationMillis}ms"
                }

                Thread.sleep(dialogShownDurationMillis)
            }
            // The popup is dismissed through the main executor, because the popup must be touched
            // on the UI thread.
            executor.execute(MainDismissTask(jobState, dialogHolder, dismissHolder, success))
        }
    }
}
