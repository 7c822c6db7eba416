/*
 * Reports to a bundle callback whether the MeasurementRuntime behind an
 * AppMeasurementDynamiteService is enabled.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallback implements Runnable {
    public final BundleCallback callback;
    public final AppMeasurementDynamiteService service;

    public ServiceCallback(AppMeasurementDynamiteService service, BundleCallback callback) {
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        EventBuilder builder = service.OooO0oo.eventBuilder;
        // The initialization check runs before the runtime's flag is read, so an uninitialized
        // builder fails before anything is reported.
        MeasurementRuntime.checkInitialized(builder);
        MeasurementRuntime runtime = service.OooO0oo;
        // A null flag counts as disabled, so unboxing never throws.
        boolean enabled = runtime.enabled != null && runtime.enabled;
        builder.reportEnabled(callback, enabled);
    }
}
