/*
 * Exposes one shared instance whose get() returns the value held for a ConfigFactory, cast to
 * LongProvider.
 */
package com.calvotro.daysmatter.cosmi;

public final class MxProvider implements Provider {

    public static final MxProvider INSTANCE = new MxProvider();
    public final ValueSuppliers.InstanceHolder lazy = new ValueSuppliers.InstanceHolder<>(new ConfigFactory());

    @Override
    public final Object get() {
        return (LongProvider) lazy.value;
    }
}
