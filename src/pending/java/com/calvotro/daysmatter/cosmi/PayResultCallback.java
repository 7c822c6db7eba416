/*
 * Passes a payment result from the pay entrance back to a waiting thread: the result is stored on
 * the shared holder, then one thread waiting on mLock is woken.
 */
package com.calvotro.daysmatter.cosmi;

import com.alipay.sdk.app.APayEntranceActivity;

public final class PayResultCallback implements APayEntranceActivity.OooO00o {
    public final com.alipay.sdk.m.u.h mResultHolder;
    public final Object mLock;

    public PayResultCallback(final com.alipay.sdk.m.u.h mResultHolder, final Object mLock) {
        this.mResultHolder = mResultHolder;
        this.mLock = mLock;
    }

    @Override
    public final void a(final String result) {
        // Written before notify so the woken thread reads the result.
        this.mResultHolder.OooO0oo = result;
        synchronized (this.mLock) {
            try {
                // notify needs mLock's monitor, hence the synchronized block.
                this.mLock.notify();
            }
            catch (Throwable t) {
                StatisticHelper.logError(this.mResultHolder.OooO0o0, "", "", t);
            }
        }
    }
}
