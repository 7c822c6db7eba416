/*
 * Sends a bundle of default event parameters, together with app info, to the host's bound service.
 * If no service is bound, or the remote call throws RemoteException, it logs an error and drops
 * the bundle without retrying.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class SendDefaultParamsTask implements Runnable {
    public final Bundle bundle;
    public final AppMeasurementHost host;
    public final zzp serviceInfo;
    public SendDefaultParamsTask(AppMeasurementHost host, zzp serviceInfo, Bundle bundle) {
        this.serviceInfo=serviceInfo;
        this.bundle=bundle;
        this.host=host;
    }

    @Override
    public final void run() {
        zzp info = this.serviceInfo;
        AppMeasurementHost host = this.host;
        AppInstanceIdClient service = host.service;
        // The service is read when the task runs, not when it was queued, so it reflects the
        // host's connection at that moment.
        if (service == null) {
            host.getLog().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            Preconditions.checkNotNull(info);
            service.sendDefaultEventParameters(bundle, info);
        } catch (RemoteException e) {
            host.getLog().error.logWithValue(e, "Failed to send default event parameters to service");
        }
    }
}
