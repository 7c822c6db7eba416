/*
 * Runnable that, when run, takes the measurement host from the service, checks that it is
 * initialized and off the main thread, reads the current DMA consent settings and queues a
 * ConditionalPropertiesTask carrying the stored app id, source, those settings and the callback.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;

public final class EventDispatchTask2 implements Runnable {
    public final BundleCallback origin;
    public final String appId;
    public final String source;
    public final AppMeasurementDynamiteService service;

    public EventDispatchTask2(AppMeasurementDynamiteService service, BundleCallback bundleCallback, String str, String str2) {
        this.origin = bundleCallback;
        this.appId = str;
        this.source = str2;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMeasurementHost appMeasurementHost = this.service.OooO0oo.get();
        appMeasurementHost.checkInitialized();
        appMeasurementHost.checkNotMain();
        // Settings are read at run time, not at construction, so they reflect the host's state
        // when the task executes.
        zzp dmaConsentSettings = appMeasurementHost.getDmaConsentSettings(false);
        appMeasurementHost.runTask(new ConditionalPropertiesTask(appMeasurementHost, this.appId, this.source, dmaConsentSettings, this.origin));
    }
}
