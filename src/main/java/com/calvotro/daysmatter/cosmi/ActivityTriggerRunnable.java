/*
 * Advances the shared PresentationManager queue for one activity and trigger when run.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTriggerRunnable implements Runnable {
    public final Activity activity;
    public final String trigger;

    public ActivityTriggerRunnable(Activity activity, String trigger) {
        this.activity = activity;
        this.trigger = trigger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String trigger = this.trigger;
        Intrinsics.checkNotNullParameter(trigger, "$trigger");
        PresentationManager presentationManager = PresentationManager.instance;
        // An index below size minus one means a later entry remains, so that entry is presented
        // for the trigger. Otherwise the manager is reset, including for an empty queue, where
        // size minus one is -1. Example: with 3 entries, index 1 presents and index 2 resets.
        if (PresentationManager.currentIndex < PresentationManager.presentationQueue.size() - 1) {
            PresentationManager.presentForTrigger(activity, trigger);
        } else {
            PresentationManager.resetState();
        }
    }
}
