/*
 * Runnable that forwards a conditional user property to the measurement service held by
 * AppMeasurementHost. The service is read when the task runs, not when it is built, so the null
 * check reflects the host's state at that moment. If a service is present, the params are sent
 * with an optional event and the call is recorded.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzp;

public final class ConditionalPropertyTask implements Runnable {
    public final zzaf fallbackEvent;
    public final boolean clearSource;
    public final zzp params;
    public final AppMeasurementHost service;

    public ConditionalPropertyTask(AppMeasurementHost appMeasurementHost, zzp zzpVar, boolean z, zzaf zzafVar, zzaf zzafVar2) {
        this.params = zzpVar;
        this.clearSource = z;
        this.fallbackEvent = zzafVar;
        this.service = appMeasurementHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMeasurementHost appMeasurementHost = this.service;
        AppInstanceIdClient appInstanceIdClient = appMeasurementHost.measurementService;
        if (appInstanceIdClient == null) {
            appMeasurementHost.getLogger().error.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        zzp zzpVar = this.params;
        T2.OooO0oO(zzpVar);
        zzaf zzafVar = this.clearSource ? null : this.fallbackEvent;
        appMeasurementHost.sendToService(appInstanceIdClient, zzafVar, zzpVar);
        // recordServiceCall is reached only after sendToService; the early return for a missing
        // service skips both.
        appMeasurementHost.recordServiceCall();
    }
}
