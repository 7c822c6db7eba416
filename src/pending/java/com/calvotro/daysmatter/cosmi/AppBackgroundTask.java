/*
 * Runnable that reports to the measurement service that the app went to the background, using the
 * host's remoteService client and the app metadata it was given. A missing client or a
 * RemoteException is only logged.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class AppBackgroundTask implements Runnable {
    public final zzp appMetadata;
    public final AppMeasurementHost appService;

    public AppBackgroundTask(AppMeasurementHost appMeasurementDynamiteService, zzp metadata) {
        this.appMetadata = metadata;
        this.appService = appMeasurementDynamiteService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzp metadata = this.appMetadata;
        AppMeasurementHost appMeasurementDynamiteService = this.appService;
        AppInstanceIdClient appInstanceIdClient = appMeasurementDynamiteService.remoteService;
        // With no client, the report is dropped after logging, and onServiceCallComplete is not
        // called.
        if (appInstanceIdClient == null) {
            appMeasurementDynamiteService.getLogger().errorLog.log("Failed to send app backgrounded");
            return;
        }
        try {
            Preconditions.checkNotNull(metadata);
            appInstanceIdClient.notifyAppBackgrounded(metadata);
            // Reached only when the remote call returned without throwing.
            appMeasurementDynamiteService.onServiceCallComplete();
        } catch (RemoteException e) {
            appMeasurementDynamiteService.getLogger().serviceErrorLog.logValue(e, "Failed to send app backgrounded to the service");
        }
    }
}
