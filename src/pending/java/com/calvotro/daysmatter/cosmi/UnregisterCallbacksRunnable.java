/*
 * Removes a stored set of activity lifecycle callbacks from an application when run, so the
 * removal can be scheduled for later rather than done inline.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;

public final class UnregisterCallbacksRunnable implements Runnable {
    public final RecreateHelper.RecreateCallbacks callbacks;
    public final Application application;

    public UnregisterCallbacksRunnable(Application application, RecreateHelper.RecreateCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
