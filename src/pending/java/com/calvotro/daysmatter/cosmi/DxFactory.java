/*
 * Offers one shared instance whose get returns the value in a ValueHolders.Holder built from an
 * NpaFlagHolder, cast to FlagSource.
 */
package com.calvotro.daysmatter.cosmi;

public final class DxFactory implements Provider {
    public static final DxFactory INSTANCE = new DxFactory();

    public final ValueHolders.Holder lazyValue;

    public DxFactory() {
        final NpaFlagHolder initializer =
                new NpaFlagHolder();
        lazyValue = new ValueHolders.Holder<>(initializer);
    }

    @Override
    public final Object get() {
        return ((FlagSource) lazyValue.value);
    }
}
