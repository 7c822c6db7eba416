/*
 * Holds one FeatureFlagsImpl, wrapped at construction in a LazyHolder.ValueHolder, and supplies
 * the held value cast to FeatureFlags through get; INSTANCE is a shared instance built at class
 * load.
 */
package com.calvotro.daysmatter.cosmi;

public final class FeatureFlagsSupplier implements ValueSupplier {
    public final LazyHolder.ValueHolder holder;

    public FeatureFlagsSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        this.holder = new LazyHolder.ValueHolder<>(flags);
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.holder.value;
    }

    public static final FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();

}
