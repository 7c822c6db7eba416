/*
 * Single shared provider whose get returns the instance held by a holder built around a new
 * default readiness object.
 */
package com.calvotro.daysmatter.cosmi;

public final class SingletonProvider implements InstanceProvider {

    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public final LazyHolder.InstanceHolder holder;

    public SingletonProvider() {
        DefaultReadiness2 defaultReadiness2 = new DefaultReadiness2();
        this.holder = new LazyHolder.InstanceHolder<>(defaultReadiness2);
    }

    @Override
    public final Object get() {
        // The value is cast to the readiness type, so a held value of any other type throws
        // ClassCastException.
        return (Readiness2) this.holder.instance;
    }
}
