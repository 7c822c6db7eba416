/*
 * Runs one of several deferred actions on a stored target, chosen by kind: 0 invalidates a
 * HostActivity's menu, 1 calls show(false) on a TooltipHandler, 2 and any other value call methods
 * on io.sentry.android.core objects.
 */
package com.calvotro.daysmatter.cosmi;

public final class DeferredRunnable3 implements Runnable {
    // Selects which action run() performs on the target
    public final int kind;
    public final Object target;

    public DeferredRunnable3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The target must be of the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((HostActivity) this.target).invalidateMenu();
                return;
            case 1:
                ((TooltipHandler) this.target).show(false);
                return;
            case 2:
                ((io.sentry.android.core.OooOOO0) this.target).OooOO0(true);
                return;
            default:
                ((io.sentry.android.core.performance.OooO) this.target).OooO0o();
                return;
        }
    }
}
