package com.calvotro.daysmatter.cosmi;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Set;

/**
 * Lazily populates a set. Providers are expected to be cheap to calculate, so are stripped away
 * after the set is lazily instantiated and populated.
 */
public final class SetProvider<T> implements H3 {
    public volatile Set<H3<T>> providers;
    public volatile Set<T> elements;

    /**
     * Must run once, under the lock, while providers is non-null; after it runs, providers is
     * null.
     */
    public final synchronized void populateSet() {
        for (H3<T> element : providers) {
            elements.add(element.get());
        }
        providers = null;
    }

    @Override
    public final Object get() {
        if (elements == null) {
            synchronized (this) {
                if (elements == null) {
                    // The backing set is concurrent, and its map rejects a null element from any
                    // provider.
                    elements = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    populateSet();
                }
            }
        }
        // Each call returns a new read-only view over the same elements.
        return Collections.unmodifiableSet(elements);
    }

    public SetProvider() {
        throw null;
    }

    public SetProvider(int ignored) {
    }
}
