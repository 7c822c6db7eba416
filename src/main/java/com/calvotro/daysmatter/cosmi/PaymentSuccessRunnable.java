/*
 * Finishes a payment flow once its result is known. It reads the success flag from its holder and
 * calls AppSettings.setPipEnabled with true on success, or shows a long error toast otherwise. It
 * then logs a pay_consumed analytics event, refreshes the purchase manager's pro state and queues
 * a DismissPopupRunnable on the main executor.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSuccessRunnable implements Runnable {
    public final BooleanHolder success;
    public final ValueHolder text;
    public final PurchaseManager owner;
    public final CommitListener listener;

    public PaymentSuccessRunnable(CommitListener onPaymentFinishedListener, BooleanHolder success, ValueHolder text, PurchaseManager owner) {
        this.listener = onPaymentFinishedListener;
        this.success = success;
        this.text = text;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommitListener onPaymentFinishedListener = this.listener;
        // Each captured reference is checked for null before use; a null one throws.
        Intrinsics.checkNotNullParameter(onPaymentFinishedListener, "$onPaymentFinishedListener");
        BooleanHolder success = this.success;
        Intrinsics.checkNotNullParameter(success, "$success");
        ValueHolder text = this.text;
        Intrinsics.checkNotNullParameter(text, "$text");
        PurchaseManager purchaseManager = this.owner;
        Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
        boolean succeeded = success.enabled;
        String str = (String) text.value;
        PaymentType paymentSource = PaymentType.CHINA_PAY;
        Looper.getMainLooper();
        Looper.myLooper();
        // The listener's context is cast to Application, so it must hold the application context
        // rather than an activity.
        Application application = (Application) onPaymentFinishedListener.context;
        if (succeeded) {
            AppSettings.setPipEnabled(application, true);
        } else {
            Toast.makeText(application, application.getString(2131886243), 1).show();
        }
        // The event is logged with the same labels whether or not the payment succeeded.
        AnalyticsLogger.logAppEvent("pay_consumed", "alipay_success", "");
        purchaseManager.refreshProState();
        // Dismissal runs as a separate task on the main executor instead of inline.
        AsyncExecutors.getMainExecutor().execute(new DismissPopupRunnable());
    }
}
