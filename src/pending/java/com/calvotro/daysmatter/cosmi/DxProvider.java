/*
 * Singleton provider that wraps a new BackendImpl in a response holder at construction, and whose
 * get returns the holder's stored value cast to Backend.
 */
package com.calvotro.daysmatter.cosmi;


public final class DxProvider implements Provider {
    public static final DxProvider INSTANCE = new DxProvider();
    public final ValueSuppliers.Holder holder;

    public DxProvider() {
        ValueSuppliers.Holder holder2;
        BackendImpl backendImpl = new BackendImpl();
        holder2 = new ValueSuppliers.Response<>(backendImpl);
        this.holder = holder2;
    }

    @Override
    public final Object get() {
        return (Backend) this.holder.value;
    }
}
