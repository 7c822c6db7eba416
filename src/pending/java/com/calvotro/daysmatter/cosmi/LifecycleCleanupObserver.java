/*
 * Ties one MenuCallback's registration to a lifecycle. Every event except ON_DESTROY is ignored,
 * and removal goes through the registry rather than its list alone.
 */
package com.calvotro.daysmatter.cosmi;

// Removes its callback from the registry once the observed lifecycle is destroyed.
public final class LifecycleCleanupObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final LifecycleObserverRegistry registry;
    public final MenuCallback observer;

    public LifecycleCleanupObserver(LifecycleObserverRegistry registry, MenuCallback observer) {
        this.registry = registry;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycle, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            // Going through removeObserver also detaches the registry's wrapper and runs its
            // removal callback.
            registry.removeObserver(observer);
        }
    }
}
