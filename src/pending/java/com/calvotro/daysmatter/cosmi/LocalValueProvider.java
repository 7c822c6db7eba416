/*
 * ValueSupplier2 whose getValue reads getLongSetting24 from the MeasurementSettings held by
 * SettingsSupplier.INSTANCE, fetched on each call.
 */
package com.calvotro.daysmatter.cosmi;

public final class LocalValueProvider implements ValueSupplier2 {
    public static final ProviderState STATE = new ProviderState();

    @Override
    public Object getValue() {
        return ((MeasurementSettings) SettingsSupplier.INSTANCE.get()).getLongSetting24();
    }
}
