/*
 * Runs one of two deferred actions chosen by taskType: 0 hands a ValueProvider to a SetProvider,
 * and any other value passes a map to a Sentry PersistingScopeObserver under the name extras.json.
 * Target and argument are stored untyped and cast per case, so a pair that does not match the
 * chosen type fails with ClassCastException when run.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.cache.PersistingScopeObserver;

import java.util.Map;

public final class DeferredDispatch implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public DeferredDispatch(Object obj, int i, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Queues the provider until the values exist, otherwise adds its value directly.
                SetProvider setProvider = (SetProvider) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                // Locks the SetProvider so the null check and the add act as one step.
                synchronized (setProvider) {
                    if (setProvider.values == null) {
                        setProvider.providers.add(provider);
                    } else {
                        setProvider.values.add(provider.get());
                    }
                }
                return;
            default:
                ((PersistingScopeObserver) this.target).OooOO0O((Map) this.argument, "extras.json");
                return;
        }
    }
}
