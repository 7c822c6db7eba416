/*
 * Runnable that fetches conditional properties for an app id and origin from a measurement service
 * and hands them to a callback as a list of Bundles. The constructor captures the host, ids,
 * params and listener. run() reads the host's service once; when it is null it logs a warning and
 * skips the fetch, otherwise it converts the service reply with EventBuilder.toBundleList.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;

public final class ConditionalPropertiesTask implements Runnable {

    public final String appId;
    public final String origin;
    public final zzp params;
    public final BundleCallback listener;
    public final AppMeasurementHost host;

    public ConditionalPropertiesTask(AppMeasurementHost host, String appId, String name, zzp params, BundleCallback listener) {
        this.appId = appId;
        this.origin = name;
        this.params = params;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public void run() {
        zzp params = this.params;
        String name = this.origin;
        String appId = this.appId;
        BundleCallback listener = this.listener;
        AppMeasurementHost host = this.host;
        // Starts empty, so the listener receives an empty list when the service is not connected
        // or a RemoteException is thrown.
        ArrayList<Bundle> result = new ArrayList<>();
        try {
            AppInstanceIdClient client = host.service;
            if (client == null) {
                host.getLogger().warning.warn("Failed to get conditional properties; not connected to service", appId, name);
            } else {
                Preconditions.checkNotNull(params);
                result = EventBuilder.toBundleList(client.getConditionalProperties(appId, name, params));
                // Records the service use (restarting the idle timer) only after a successful
                // fetch; the failure paths leave it alone.
                host.recordServiceUse();
            }
        } catch (RemoteException e) {
            host.getLogger().warning.warn("Failed to get conditional properties; remote exception", appId, name, e);
        } finally {
            // Because this runs in finally, the listener is dispatched on every path, including
            // both failure paths.
            EventSinkManager delegate = host.getCallbacks();
            delegate.dispatch(listener, result);
        }
    }
}
