/*
 * Holds one shared DefaultStatusProvider that is created together with the singleton, and returns
 * it from get.
 */
package com.calvotro.daysmatter.cosmi;

public final class StatusProviderHolder implements Provider {

    public static final StatusProviderHolder INSTANCE = new StatusProviderHolder();

    public final SupplierUtil.InstanceSupplier<DefaultStatusProvider> lazyValue = new SupplierUtil.InstanceSupplier<>(
            new DefaultStatusProvider());

    @Override
    public final Object get() {
        return (StatusProvider) lazyValue.instance;
    }

    /**
     * Always returns true. The call to get only reads the singleton's supplier.
     */
    public static boolean isEnabled() {
        INSTANCE.get();
        return true;
    }
}
