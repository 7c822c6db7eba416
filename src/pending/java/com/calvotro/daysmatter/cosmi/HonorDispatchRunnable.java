/*
 * Runnable whose type picks the action: 0 passes the target to
 * HonorController.pushMessageFromHiWear. Any other value casts the target to
 * io.sentry.metrics.OooO0OO and calls OooO00o on its OooOOO field with the shutdown timeout read
 * from OooOO0O.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HonorController;

public final class HonorDispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public HonorDispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                HonorController.pushMessageFromHiWear((HonorController) this.target);
                return;
            default:
                io.sentry.metrics.OooO0OO metrics = (io.sentry.metrics.OooO0OO) this.target;
                metrics.OooOOO.OooO00o(metrics.OooOO0O.getShutdownTimeoutMillis());
                return;
        }
    }
}
