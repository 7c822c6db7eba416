/*
 * Shared provider whose get returns the value of a holder built with a TogglableFactory, cast to
 * Togglable; one instance is kept in INSTANCE.
 */
package com.calvotro.daysmatter.cosmi;

public final class TogglableProvider implements Provider {
    public static final TogglableProvider INSTANCE = new TogglableProvider();
    public final LazyHolder.Holder lazyValue;

    public TogglableProvider() {
        TogglableFactory factory = new TogglableFactory();
        this.lazyValue = new LazyHolder.Holder<>(factory);
    }

    @Override // com.calvotro.daysmatter.cosmi.Provider
    public final Object get() {
        return (Togglable) this.lazyValue.value;
    }
}
