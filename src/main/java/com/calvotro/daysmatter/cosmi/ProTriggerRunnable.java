/*
 * Fires the TRIGGER_TYPE_LOCAL_PRO trigger on PresentationManager for its current activity, and
 * does nothing when there is no current activity.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

public final class ProTriggerRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        PresentationManager presentationManager = PresentationManager.INSTANCE;
        Activity activity = presentationManager.getCurrentActivity();
        if (activity != null) {
            presentationManager.onTrigger(activity, "TRIGGER_TYPE_LOCAL_PRO");
        }
    }
}
