package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.Window;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable whose kind selects the task; target and argument must be of the types that branch casts
 * them to.
 */
public final class MultiTaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Shows the queued banner, drops it from the queue and moves on to the next one.
                Activity activity = (Activity) target;
                BannerNotifier.Config config = (BannerNotifier.Config) argument;
                BannerNotifier.currentConfig = null;
                int style = config.style;
                boolean autoDismiss = config.autoDismiss;
                BannerNotifier.showBanner(activity, config.content, style, autoDismiss);
                // Removal comes after showBanner, so the config stays in the queue while its
                // banner is being shown.
                BannerNotifier.pendingQueue.items.remove(config);
                BannerNotifier.showNext(activity);
                return;
            }
            default: {
                io.sentry.android.core.internal.util.OooOoo0 collector = (io.sentry.android.core.internal.util.OooOoo0) target;
                CopyOnWriteArraySet set = collector.OooOO0o;
                Window window = (Window) argument;
                // add returns false for a window already in the set, so each window gets at most
                // one listener.
                if (set.add(window)) {
                    try {
                        collector.OooOOo.OooO0O0(window, collector.OooOOoo, collector.OooOOO);
                    } catch (Throwable e) {
                        io.sentry.OooOoO0 level = io.sentry.OooOoO0.ERROR;
                        collector.OooOOO0.OooO0Oo(level, "Failed to add frameMetricsAvailableListener", e);
                    }
                }
                return;
            }
        }
    }
}
