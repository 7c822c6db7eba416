/*
 * Handles a tap on a pay button by choosing among a pending payment check, the upgrade window, a
 * store purchase, or an Alipay purchase. Stored Alipay or WeChat results are checked first and
 * sent to PaymentHelper for processing. Otherwise the product comes from whichever child of
 * skuList is selected. When cloud is not supported, a PayJobRunnable and a DialogDelayJob run on
 * IO executors. They share one set of timer, flag and dialog holders, and the second job watches
 * the first job's Future.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import com.calvotro.clover_cloud.R
import java.util.concurrent.Future

/**
 * Implementing Function1<View, Unit> lets an instance be passed wherever a Kotlin (View) -> Unit
 * click lambda is expected.
 */
class PayClickListener(
    private val activity: Activity,
    private val messageView: TextView,
    private val skuIndex: Int,
    private val skuList: LinearLayout,
    private val agreement: PayOptions,
    private val payButton: View,
) : Function1<View, Unit> {

    public override fun invoke(v: View) {
        if (!CloudSyncPrefs.syncInitialized) {
            CloudSyncPrefs.loadPrefs(activity)
        }
        // A stored Alipay result counts as paid; the WeChat result is read only when the Alipay
        // one is null.
        var paid = CloudSyncPrefs.aliResultInfo != null
        if (!paid) {
            if (!CloudSyncPrefs.syncInitialized) {
                CloudSyncPrefs.loadPrefs(activity)
            }
            paid = CloudSyncPrefs.wechatPayResultInfo != null
        }

        if (paid) {
            // Turning off clicks keeps further taps on this view from reaching this handler while
            // the stored result is processed.
            v.isClickable = false
            messageView.setText(R.string.cs_check_ali_pay_checking)
            PaymentHelper.processPayment(activity, CloudSyncController.Provider.getInstance(activity))
            return
        }

        // Index 1 skips product selection entirely and only shows the upgrade window.
        if (skuIndex == 1) {
            UpgradePopupHelper.windowListener.show(activity)
            return
        }

        // The last selected child decides the product
        var selectedIndex: Int = 0
        var currentIndex: Int = 0
        // Example: with children A, B, C and only B selected, selectedIndex ends as 1; if none is
        // selected it stays 0, so the first SKU is used.
        for (index in skuList.children) {
            if (index.isSelected) {
                selectedIndex = currentIndex
            }
            currentIndex++
        }

        // get throws if skuList has more children than UpgradePopupHelper.skuList has entries, so
        // both must keep the same order and length.
        val productId = UpgradePopupHelper.skuList.get(selectedIndex).productId
        if (UpgradePopupHelper.useLocalPrice) {
            // Any exception from getting the manager or starting the purchase becomes a toast, and
            // both paths return, so the flows below never run.
            try {
                val helper: PurchaseManager = PurchaseManager.getInstance(activity.application)
                helper.startPurchase(activity, messageView, productId, 0)
            } catch (te: Exception){
                Toast.makeText(activity, activity.getString(R.string.cs_pay_google_play_failed), Toast.LENGTH_LONG).show()
                return
            }
            return
        }

        val holder = PaymentLoadingBinding.inflate(LayoutInflater.from(activity))
        val text = SpannableString(activity.getString(R.string.cs_payment_loading_content))

        val color = activity.resources.getColor(R.color.cs_text_black)
        if (LocaleHelper.isChineseLocale(activity)) {
            // The offsets are fixed per locale, so they must match the current string resources;
            // setSpan throws if a range runs past the end of the text.
            text.setSpan(ForegroundColorSpan(color), 5, 7, 0x21)
            text.setSpan(ForegroundColorSpan(color), 8, 12, 0x21)
        } else {
            text.setSpan(ForegroundColorSpan(color), 7, 14, 0x21)
            text.setSpan(ForegroundColorSpan(color), 17, 24, 0x21)
        }
        holder.contentText.text = text

        // flag is true when the first agreement box is unchecked and becomes billing type 1; a
        // checked box gives 0.
        val flag = !agreement.firstCheckBox.isChecked
        if (!CloudUserStore.isCloudSupported(activity)) {
            val failMessage = activity.getString(R.string.cs_pay_failed)
            val layout = holder.rootLayout
            // These holders are shared by reference between both background jobs, so each job sees
            // flags and dialog state the other sets.
            val state = BooleanHolder()
            val lockState = BooleanHolder()
            val timer = LongWrapper()
            val dismissHolder = ValueHolder<Any?>()
            val dialogHolder = ValueHolder<Unit?>()
            val executor = AsyncExecutors.getMainExecutor()
            val service = AsyncExecutors.getIoExecutor()
            val job = PayJobRunnable(
                dialogHolder,
                executor,
                timer,
                failMessage,
                activity,
                state,
                lockState,
                dismissHolder,
                if (flag) 1 else 0,
                activity,
                messageView
            )
            val future = service.submit(job)
            val taskHolder = ValueHolder<Any?>()
            val watcherService = AsyncExecutors.getIoExecutor()
            // The watcher receives the payment job's Future plus the same timer and holders.
            val future2 = watcherService.submit(
                DialogDelayJob(
                    timer,
                    future,
                    executor,
                    dismissHolder,
                    activity,
                    state,
                    layout,
                    lockState,
                    failMessage,
                    taskHolder,
                    payButton
                )
            )
            // The watcher's own Future exists only after submit returns, so it reaches the watcher
            // through taskHolder, filled here.
            taskHolder.value = future2
            return
        }

        // With cloud support, the purchase starts right away on this thread, without the
        // background jobs.
        PayClickListener.startAlipayPayment(activity, messageView, if (flag) 1 else 0)
    }

    companion object {
        /**
         * Always requests the same fixed product id with the caller's billing type; failures are
         * shown only as a toast and are not rethrown.
         */
        public fun startAlipayPayment(activity: Activity, messageView: TextView, billingType: Int) {
            try {
                val helper = PurchaseManager.getInstance(activity.application)
                helper.startPurchase(activity, messageView, "dmtr_pro_1", billingType)
            } catch (te: Exception) {
                Toast.makeText(activity, activity.getString(R.string.cs_pay_alipay_failed), Toast.LENGTH_LONG).show()
            }
        }
    }
}
