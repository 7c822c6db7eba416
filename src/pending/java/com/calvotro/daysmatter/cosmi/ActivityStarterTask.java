/*
 * Starts the given Intent as a Runnable. It prefers the Activity held in launcher.OooO00o_4 and
 * falls back to the Context in launcher.OooO0o0.OooO0OO, recording an event through
 * StatisticHelper when it has to fall back. On any Throwable it records the exception, sets
 * OooO0oo to "scheme_failed" and wakes one thread waiting on lock.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityStarterTask implements Runnable {
    public final Intent intent;
    public final com.alipay.sdk.m.u.h launcher;
    public final Object lock;

    public ActivityStarterTask(com.alipay.sdk.m.u.h launcher, Intent intent, Object lock) {
        this.launcher = launcher;
        this.intent = intent;
        this.lock = lock;
    }

    @Override
    public final void run() {
        try {
            Activity activity = this.launcher.OooO00o_4;
            if (activity != null) {
                activity.startActivity(this.intent);
            } else {
                StatisticHelper.addEvent(this.launcher.OooO0o0, "", "ErrActNull2", "");
                Context context = this.launcher.OooO0o0.OooO0OO;
                // If OooO0OO is also null, the intent is not started and no failure is signalled.
                if (context != null) {
                    context.startActivity(this.intent);
                }
            }
        } catch (Throwable th) {
            StatisticHelper.addException(this.launcher.OooO0o0, "", "ErrActEx2", th);
            com.alipay.sdk.m.u.OooO0O0.OooO0oO(this.launcher.OooO00o_4, this.launcher.OooO0o0, "startActivityEx");
            // notify() needs the lock's monitor, so the write and the wake-up both happen inside
            // synchronized; a waiter is woken only on this failure path.
            synchronized (this.lock) {
                try {
                    this.launcher.OooO0oo = "scheme_failed";
                    this.lock.notify();
                } catch (Throwable th2) {
                    StatisticHelper.addException(this.launcher.OooO0o0, "", "", th2);
                }
            }
        }
    }
}
