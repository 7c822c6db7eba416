/*
 * Stores a bundle of default event parameters on the worker thread and, where the host allows,
 * forwards them to the remote service. A non-empty bundle is cleaned first, and an empty bundle is
 * stored as is. Forwarding also needs a feature flag, and then queues a SendDefaultParamsTask
 * built with fresh app info.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzp;

public final class EventParamsTask implements Runnable {
    public Bundle bundle;
    public MeasurementContext measurementContext;
    @Override
    public final void run() {
        MeasurementContext measurementContext = this.measurementContext;
        Bundle bundle = this.bundle;
        // The call to getClass() only forces a null check on the context.
        measurementContext.getClass();
        if (!bundle.isEmpty()) {
            bundle = measurementContext.cleanParams(bundle);
        }
        measurementContext.getStorage().defaultEventParams.set(bundle);
        AppController measurement = (AppController) measurementContext.app;
        AppMeasurementHost host = measurement.getMeasurementHost();
        host.checkOnWorkerThread();
        host.checkInitialized();
        // Skipped when a remote service older than version 243100 is in use
        if (!host.usesRemoteService() || host.getUtils().getServiceVersion() >= 243100) {
            host = measurement.getMeasurementHost();
            host.checkOnWorkerThread();
            host.checkInitialized();
            if (((AppController) host.app).config.isEnabled(null, FeatureFlags.SEND_DEFAULT_EVENT_PARAMS)) {
                zzp appInfo = host.buildAppInfo(false);
                host.enqueue(new SendDefaultParamsTask(host, appInfo, bundle));
            }
        }
    }
}
