/*
 * Runs one of two deferred actions chosen by taskType: 0 installs a ValueProvider as a
 * LazySupplier's delegate, and any other value writes a Sentry breadcrumb through a
 * PersistingScopeObserver. Target and argument are cast per case, so they must match the chosen
 * type.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.Breadcrumb;
import io.sentry.SentryLevel;
import io.sentry.cache.PersistingScopeObserver;

import java.io.IOException;

public final class DeferredTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object obj, int i, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object handler;
        switch (this.taskType) {
            case 0:
                // Hands the real provider to a supplier that may only be provided once.
                LazySupplier supplier = (LazySupplier) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                Object current = supplier.delegate;
                // Only a supplier still holding the EMPTY sentinel accepts a provider; any other
                // delegate means one was already given, so the call throws.
                if (current == LazySupplier.EMPTY) {
                    // Under the supplier's lock, takes the handler, clears it and swaps in the
                    // provider.
                    synchronized (supplier) {
                        handler = supplier.handler;
                        supplier.handler = null;
                        supplier.delegate = provider;
                    }
                    // The result is unused; the call throws NullPointerException when the taken
                    // handler was null.
                    handler.getClass();
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            default:
                PersistingScopeObserver observer = (PersistingScopeObserver) this.target;
                Breadcrumb breadcrumb = (Breadcrumb) this.argument;
                observer.getClass();
                // An IOException from the queue write is logged at ERROR through the observer's
                // logger and not rethrown.
                try {
                    observer.OooO0O0.OooO00o().OooO0OO(breadcrumb);
                    return;
                } catch (IOException e) {
                    observer.OooO00o.getLogger().log(SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e);
                    return;
                }
        }
    }
}
