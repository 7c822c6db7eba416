/*
 * Exposes one shared instance whose get() returns the value held for an IncreaseParamLengthsFlag,
 * cast to BooleanFlag.
 */
package com.calvotro.daysmatter.cosmi;

public final class MyProvider implements Provider {

    public static final MyProvider INSTANCE = new MyProvider();
    public final ValueSuppliers.InstanceHolder lazy = new ValueSuppliers.InstanceHolder<>(new IncreaseParamLengthsFlag());

    @Override
    public final Object get() {
        return (BooleanFlag) lazy.value;
    }

}
