/*
 * Fetches user properties from a connected MeasurementService on whatever thread runs it and
 * delivers a Bundle to the receiver in a finally block. With no service it logs an error; with a
 * service it converts the returned properties to a Bundle and records use on the host; a
 * RemoteException is logged. In the failure paths the receiver gets an empty Bundle.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class UserPropertiesFetcher implements Runnable {
    public final BundleReceiver receiver;

    public UserPropertiesFetcher(AppMeasurementHost host, String appId, String origin, zzp request, boolean includeInternal, BundleReceiver receiver) {
        this.appId = appId;
        this.origin = origin;
        this.request = request;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
        this.host = host;
    }

    @Override
    public final void run() {
        // Starts empty so every path, including failures, has a Bundle to send.
        Bundle bundle = new Bundle();
        try {
            MeasurementService service = this.host.service;
            if (service == null) {
                this.host.getLogger().errorLog.log("Failed to get user properties; not connected to service", this.appId, this.origin);
            } else {
                Checks.checkNotNull(this.request);
                // bundle is replaced only after getUserProperties and toBundle both return, so a
                // RemoteException leaves it empty.
                bundle = MeasurementUtils.toBundle(service.getUserProperties(this.appId, this.origin, this.includeInternal, this.request));
                this.host.updateLastUse();
            }
        } catch (RemoteException e) {
            this.host.getLogger().errorLog.log("Failed to get user properties; remote exception", this.appId, e);
        } finally {
            // Sending in finally means the receiver is answered on success, on a missing service
            // and after a logged RemoteException alike.
            this.host.getUtils().sendBundle(this.receiver, bundle);
        }
    }

    public final String origin;
    public final String appId;
    public final zzp request;
    public final boolean includeInternal;

    public final AppMeasurementHost host;
}
