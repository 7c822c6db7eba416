/*
 * Implements an SDK callback whose one method, when called, dismisses the pay task's loading
 * indicator.
 */
package com.calvotro.daysmatter.cosmi;

import com.alipay.sdk.app.PayTask;

public final class PayLoadingCallback implements com.alipay.sdk.m.u.h.OooO0O0 {
    public final PayTask payTask;

    public PayLoadingCallback(PayTask task) {
        this.payTask = task;
    }

    @Override
    public final void a() {
        this.payTask.dismissLoading();
    }
}
