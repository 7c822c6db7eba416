/*
 * Shared instance whose get returns the holder's value cast to ServiceValue; isLoaded returns true
 * or throws.
 */
package com.calvotro.daysmatter.cosmi;

public final class SingletonSupplier implements Provider {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final LazyHolder.Holder lazyValue;

    public SingletonSupplier() {
        ValueFactory someValue = new ValueFactory();
        lazyValue = new LazyHolder.Holder<>(someValue);
    }

    public static boolean isLoaded() {
        // Fails with a NullPointerException if no value is present
        ((ServiceValue) INSTANCE.get()).getClass();
        // Never returns false: an absent value throws instead.
        return true;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the value is not a ServiceValue.
        return (ServiceValue) lazyValue.value;
    }
}
