package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

/**
 * Runnable whose kind selects the task; target and argument must be of the types that branch casts
 * them to.
 */
public final class BannerHideRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BannerHideRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Hides the banner whose time is up, drops it from the queue and moves on to the next one.
                Activity activity = (Activity) target;
                BannerNotifier.BannerConfig config = (BannerNotifier.BannerConfig) argument;
                BannerNotifier.currentConfig = null;
                int style = config.getGravity();
                boolean autoDismiss = config.getAnimation();
                BannerNotifier.showBannerView(activity, config.getView(), style, autoDismiss);
                // Removal comes after the hide, so the config stays in the queue while its banner
                // is being hidden.
                BannerNotifier.queue.items.remove(config);
                BannerNotifier.showPendingBanner(activity);
                return;
            }
            default: {
                // The other kind was Sentry's frame-metrics window registration merged in here; it
                // reads private members of sentry-android-core's collector, so it is left out:
                // nothing in the app posts this runnable with another kind.
                return;
            }
        }
    }
}
