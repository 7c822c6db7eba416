/*
 * Offers one shared instance whose get returns the value in a ValueHolders.Holder created from
 * TestFlags, cast to SessionInfo on each call.
 */
package com.calvotro.daysmatter.cosmi;

public final class DyFactory implements Provider {
    public static final DyFactory INSTANCE =
            new DyFactory();

    public final ValueHolders.Holder lazyValue;

    public DyFactory() {
        final TestFlags initializer =
                new TestFlags();
        lazyValue =
                new ValueHolders.Holder<>(initializer);
    }

    @Override
    public final Object get() {
        return ((SessionInfo) lazyValue.value);
    }
}
