/*
 * Reports a failed IntentSender launch: run() builds an Intent carrying the SendIntentException
 * and passes it to the registry for the stored request code.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;
import android.content.IntentSender;

public final class IntentSenderFailureRunnable implements Runnable {
    public final HostActivity.Registry registry;
    public final int requestCode;
    public final IntentSender.SendIntentException exception;

    public IntentSenderFailureRunnable(HostActivity.Registry registry, int i, IntentSender.SendIntentException sendIntentException) {
        this.registry = registry;
        this.requestCode = i;
        this.exception = sendIntentException;
    }

    @Override
    public final void run() {
        Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.exception);
        // Result code 0 is Activity.RESULT_CANCELED, so the failure arrives as a cancelled result
        // with the exception in the extras.
        this.registry.dispatchResult(this.requestCode, 0, intent);
    }
}
