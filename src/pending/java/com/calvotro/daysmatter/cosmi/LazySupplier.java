/*
 * Supplies values by forwarding get() to a volatile delegate provider.
 */
package com.calvotro.daysmatter.cosmi;

public final class LazySupplier<T> implements ValueProvider<T> {
    public static final ReservedStub5 LOCK_SENTINEL = new ReservedStub5();
    public static final BlockingExecutorProvider INITIALIZED_SENTINEL = new BlockingExecutorProvider(1);
    public ReservedStub5 lock;
    public volatile ValueProvider<T> delegate;

    // Always fails with a NullPointerException.
    public LazySupplier() {
        throw null;
    }

    /**
     * Leaves delegate null, so it must be assigned before the first get().
     */
    public LazySupplier(int i) {
    }

    @Override
    public final T get() {
        // Throws NullPointerException if delegate has not yet been assigned.
        return this.delegate.get();
    }
}
