/*
 * Runs a purchase off the main thread while a loading popup is shown. After a two-second pause it
 * starts the purchase for the selected product view at the given price, and on success stores Unit
 * in dialogHolder. Any exception is logged, and then a task on the main executor clears the holder
 * and shows the error toast. In every case the finally block waits until at least three seconds
 * have passed since startTime. It then posts the popup dismissal to the executor. The holders and
 * flags are shared objects passed in by the creator, so their values are read and written across
 * both threads.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.widget.Toast
import com.calvotro.clover_cloud.ui.view.CSCloudProductListView

class DialogJobTask(
    val dialogHolder: com.calvotro.daysmatter.cosmi.ValueHolder<Any?>,
    val executor: com.calvotro.daysmatter.cosmi.AsyncExecutors.MainThreadExecutor,
    val startTime: com.calvotro.daysmatter.cosmi.LongWrapper,
    val errorMessage: String?,
    val activity: Activity,
    val cancelState: com.calvotro.daysmatter.cosmi.BooleanHolder,
    val jobState: com.calvotro.daysmatter.cosmi.BooleanHolder,
    val dialogHolderAlt: com.calvotro.daysmatter.cosmi.ValueHolder<Any?>,
    val productListView: CSCloudProductListView,
    val toastActivity: Activity,
    val finalProductPrice: String?
) : Runnable {
    override fun run() {
        try {
            JobLogger.log("CSJobExecutor") { "bg | " + "job start" }
            // This blocks the calling thread, so run must not be invoked on the main thread.
            Thread.sleep(2000)
            PurchaseManager.Companion.getInstance(productListView.context).startPurchase(
                toastActivity,
                productListView.selectedItemView,
                finalProductPrice!!,
                0
            )
            dialogHolder.value = Unit
        } catch (e: Exception) {
            JobLogger.log("CSJobExecutor") {
                "bg | " + "job threw exception:" + e.stackTraceToString()
            }
            // The reset and the toast go through the executor, since Toast must be shown from the
            // main thread. No toast appears when errorMessage is null.
            executor.execute {
                dialogHolder.value = null
                JobLogger.log("CSJobExecutor") {
                    "main | " + "job exception toast"
                }
                if (errorMessage != null) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        } finally {
            val success = dialogHolder.value != null
            JobLogger.log("CSJobExecutor") {
                "bg | " + "job finish success:" + success + ", isNeedLoadingDialog:" + true + ", isShowing:" + cancelState.enabled
            }
            // The loading dialog stays up for at least three seconds from the start time.
            val now = System.currentTimeMillis()
            // The delay is 3000 + startTime − now. For example, with startTime 1000 and now 2500
            // the delay is 1500 ms. Once now reaches startTime + 3000 the value is zero or less,
            // and no sleep happens.
            val delayMs = 3000L.plus(startTime.value.minus(now))
            if (delayMs > 0) {
                JobLogger.log("CSJobExecutor") {
                    "bg | " + "job finish " + "keep dialog showing for another " + delayMs + "ms"
                }
                Thread.sleep(delayMs)
            }
            executor.execute {
                JobLogger.log("CSJobExecutor") {
                    "main | " + "job finish " + "success:" + success + ", " + "dismiss dialog after " + 3000L + "ms, " + "isManualCanceled: " + jobState.enabled
                }
                // When jobState is enabled the popup is left untouched.
                if (!jobState.enabled) {
                    // A null holder value yields null, but a non-null value of another type would
                    // throw ClassCastException.
                    val popup = dialogHolderAlt.value as com.calvotro.daysmatter.cosmi.AnimatedPopupWindow?
                    if (popup != null) {
                        if (popup.isShowing) {
                            popup.dismiss()
                        }
                    }
                }
            }
        }
    }
}
