/*
 * Runs a supplied job on the thread that calls run, stores its return value in a shared holder,
 * and hands all UI work to a main-thread executor. If the job throws, a posted runnable clears the
 * holder and shows an optional toast. Afterwards the finally block treats a non-null holder value
 * as success. It then waits until at least one second has passed since the timestamp in timer, and
 * posts a runnable that dismisses the shared popup unless the manual-cancel flag is set.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.widget.Toast

class BackgroundJob(
    private val resultHolder: ValueHolder<Any?>,
    private val job: () -> Any?,
    private val executor: AsyncExecutors.MainThreadExecutor,
    private val timer: LongWrapper,
    private val toastMessage: String?,
    private val activity: Activity,
    private val isShowingFlag: BooleanHolder,
    private val isManualCanceledFlag: BooleanHolder,
    private val dialogHolder: ValueHolder<AnimatedPopupWindow?>,
) : Runnable {
    /**
     * Log messages are suppliers, so these strings, including the stack trace below, are only
     * built when JobLogger logging is enabled.
     */
    object JobStartLog : Function0<Any> {
        override fun invoke(): Any = "bg | job start"
    }

    class JobExceptionLog(
        private val exception: Exception,
    ) : Function0<Any> {
        override fun invoke(): Any = "bg | job threw exception:${exception.stackTraceToString()}"
    }

    object JobErrorToastLog : Function0<Any> {
        override fun invoke(): Any = "main | job exception toast"
    }

    class JobFinishLog(
        private val success: Boolean,
        private val showing: BooleanHolder,
    ) : Function0<Any> {
        override fun invoke(): Any =
            "bg | job finish success:$success, isNeedLoadingDialog:true, isShowing:${showing.enabled}"
    }

    class KeepDialogLog(
        private val delayMs: Long,
    ) : Function0<Any> {
        override fun invoke(): Any = "bg | job finish keep dialog showing for another ${delayMs}ms"
    }

    class DismissDialogLog(
        private val success: Boolean,
        private val canceled: BooleanHolder,
    ) : Function0<Any> {
        /**
         * Used only in the message text; the one-second wait itself happens in run before this
         * runnable is posted.
         */
        private val delayMs = 1000L

        override fun invoke(): Any =
            "main | job finish success:$success, dismiss dialog after ${delayMs}ms, isManualCanceled: ${canceled.enabled}"
    }

    class ErrorToastRunnable(
        private val result: ValueHolder<Any?>,
        private val message: String?,
        private val activity: Activity,
    ) : Runnable {
        override fun run() {
            // Clears the result so later readers of the holder see no value; the toast is skipped
            // when no message was given.
            result.value = null
            JobLogger.log("CSJobExecutor", JobErrorToastLog)
            message?.let { it ->
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    class DismissDialogRunnable(
        private val canceled: BooleanHolder,
        result: ValueHolder<Any?>,
        private val dialog: ValueHolder<AnimatedPopupWindow?>,
        private val success: Boolean,
    ) : Runnable {
        override fun run() {
            JobLogger.log("CSJobExecutor", DismissDialogLog(success, canceled))
            // Nothing is dismissed when the user canceled manually, when no popup is held, or when
            // the popup is already hidden.
            if (!canceled.enabled) dialog.value?.let { activePopup ->
                if (activePopup.isShowing()) activePopup.dismiss()
            }
        }
    }

    override fun run() {
        try {
            JobLogger.log("CSJobExecutor", JobStartLog)
            resultHolder.value = job()
        } catch (e: Exception) {
            JobLogger.log("CSJobExecutor", JobExceptionLog(e))
            executor.execute(ErrorToastRunnable(resultHolder, toastMessage, activity))
        } finally {
            // When the job threw, the holder was not assigned in the try block, so success
            // reflects whatever value the holder already had.
            val success = resultHolder.value != null
            JobLogger.log("CSJobExecutor", JobFinishLog(success, isShowingFlag))
            // Keeps the dialog visible for at least one second after the timer's timestamp.
            val remainTime = 1000L - (System.currentTimeMillis() - timer.value)
            // Example: a timer set 300 ms ago gives remainTime 700, so this worker thread sleeps
            // 700 ms; after 1500 ms it is -500 and there is no wait.
            if (remainTime > 0) {
                JobLogger.log("CSJobExecutor", KeepDialogLog(remainTime))
                Thread.sleep(remainTime)
            }
            // Posted from finally, so the dismissal is scheduled whether or not the job threw.
            executor.execute(
                DismissDialogRunnable(
                    isManualCanceledFlag,
                    resultHolder,
                    dialogHolder,
                    success
                )
            )
        }
    }
}
