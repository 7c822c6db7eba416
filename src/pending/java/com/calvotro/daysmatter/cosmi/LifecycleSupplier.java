/*
 * Provides the Lifecycle held in a LazyHolder.Holder, which the constructor builds around a new
 * DefaultLifecycle; INSTANCE is the shared copy.
 */
package com.calvotro.daysmatter.cosmi;

public final class LifecycleSupplier implements Provider {
    public static final LifecycleSupplier INSTANCE = new LifecycleSupplier();
    public final LazyHolder.Holder holder;

    public LifecycleSupplier() {
        DefaultLifecycle defaultLifecycle = new DefaultLifecycle();
        this.holder = new LazyHolder.Holder<>(defaultLifecycle);
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the holder's value is not a Lifecycle.
        return (Lifecycle) this.holder.value;
    }
}
