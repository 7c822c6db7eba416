/*
 * Each run adds a new AppLifecycleObserver to the process-wide lifecycle.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleRegisterRunnable implements Runnable {
    @Override
    public final void run() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
    }
}
