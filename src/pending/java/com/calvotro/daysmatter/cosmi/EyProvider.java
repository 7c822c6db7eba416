/*
 * Shared provider that wraps a SupplierOfInstance in a DoubleCheck holder and returns the holder's
 * instance cast to Enablable.
 */
package com.calvotro.daysmatter.cosmi;

public final class EyProvider implements Provider {
    public static final EyProvider INSTANCE = new EyProvider();
    public final DoubleCheck.Holder provider;

    public EyProvider() {
        SupplierOfInstance supplierOfInstance = new SupplierOfInstance();
        this.provider = new DoubleCheck.Holder<>(supplierOfInstance);
    }

    @Override
    public final Object get() {
        return (Enablable) this.provider.instance;
    }
}
