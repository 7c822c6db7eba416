/*
 * Sets INSTANCE once at class load: while holding the DeviceIdProvider class lock, it initializes
 * DeviceIdProvider.config from a new PreferenceStore if that is still null, then reads that
 * config.
 */
package com.calvotro.daysmatter.cosmi;

public final class AnalyticsHolder {
    public static final AnalyticsInstance INSTANCE;

    static {
        AnalyticsInstance analyticsInstance;
        synchronized (DeviceIdProvider.class) {
            AnalyticsInstance analyticsInstance2 = DeviceIdProvider.config;
            if (analyticsInstance2 == null) {
                DeviceIdProvider.initConfig(new PreferenceStore());
            }
            analyticsInstance = DeviceIdProvider.config;
        }
        INSTANCE = analyticsInstance;
    }
}
