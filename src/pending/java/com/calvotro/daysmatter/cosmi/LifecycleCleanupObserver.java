package com.calvotro.daysmatter.cosmi;

// Removes its callback from the registry once the observed lifecycle is destroyed.
public final class LifecycleCleanupObserver implements androidx.lifecycle.OooOO0O {
    public final LifecycleObserverRegistry registry;
    public final MenuCallback observer;

    public LifecycleCleanupObserver(LifecycleObserverRegistry registry, MenuCallback observer) {
        this.registry = registry;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycle, androidx.lifecycle.OooO0oO.OooO00o event) {
        // Only ON_DESTROY detaches the callback; other events leave it registered, so removal
        // happens once, at the end.
        if (event == androidx.lifecycle.OooO0oO.OooO00o.ON_DESTROY) {
            registry.removeObserver(observer);
        }
    }
}
