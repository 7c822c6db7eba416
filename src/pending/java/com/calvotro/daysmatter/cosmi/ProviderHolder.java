/*
 * Singleton Provider whose get returns the value field of a LazyHolder.Memoized created from a
 * ProviderValueFactory, cast to ProviderValue.
 */
package com.calvotro.daysmatter.cosmi;

public final class ProviderHolder implements Provider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final LazyHolder.Memoized holder;

    public ProviderHolder() {
        ProviderValueFactory factory = new ProviderValueFactory();
        this.holder = new LazyHolder.Memoized<>(factory);
    }

    @Override
    public Object get() {
        return (ProviderValue) this.holder.value;
    }
}
