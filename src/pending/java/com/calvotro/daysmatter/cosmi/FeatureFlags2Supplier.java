/*
 * Builds one DefaultFeatureFlags when the supplier is constructed, keeps it in a LazyHolder.Holder
 * and hands it out through get(). The static check goes through the shared INSTANCE.
 */
package com.calvotro.daysmatter.cosmi;

public final class FeatureFlags2Supplier implements Provider {
    public static final FeatureFlags2Supplier INSTANCE = new FeatureFlags2Supplier();
    public final LazyHolder.Holder holder;

    public FeatureFlags2Supplier() {
        DefaultFeatureFlags defaultFeatureFlags = new DefaultFeatureFlags();
        // The flags object is created eagerly here, once for each supplier.
        this.holder = new LazyHolder.Holder<>(defaultFeatureFlags);
    }

    /**
     * Always returns true; the call throws NullPointerException if the held flags are null.
     */
    public static boolean isAvailable() {
        ((FeatureFlags2) INSTANCE.get()).getClass();
        return true;
    }

    @Override
    public final Object get() {
        return (FeatureFlags2) this.holder.value;
    }
}
