package com.calvotro.daysmatter.cosmi;

public final class FeatureFlagsSupplier implements Provider {
    public static final FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();
    public final LazyHolder.Holder holder;

    public FeatureFlagsSupplier() {
        DefaultFeatureFlags defaultFeatureFlags = new DefaultFeatureFlags();
        this.holder = new LazyHolder.Holder<>(defaultFeatureFlags);
    }

    /**
     * Always returns true; the call throws NullPointerException if the held flags are null.
     */
    public static boolean isAvailable() {
        ((FeatureFlags2) INSTANCE.get()).getClass();
        return true;
    }

    @Override
    public final Object get() {
        return (FeatureFlags2) this.holder.value;
    }
}
