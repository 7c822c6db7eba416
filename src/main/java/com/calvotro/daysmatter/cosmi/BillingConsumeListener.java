/*
 * Receives the billing library's consume result and ignores both the result and the token.
 */
package com.calvotro.daysmatter.cosmi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class BillingConsumeListener implements ConsumeResponseListener {
    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
    }
}
