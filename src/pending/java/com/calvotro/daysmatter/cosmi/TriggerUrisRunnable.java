/*
 * Fetches trigger URIs from the measurement service and hands the result to a waiting thread
 * through a shared AtomicReference that doubles as the monitor. The whole call runs while holding
 * resultRef's lock. The finally block notifies on every exit, whether the call succeeded, found no
 * service, or failed remotely.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisRunnable implements Runnable {
    public final AtomicReference resultRef;

    public final zzp request;

    public final Bundle params;

    public final AppMeasurementHost owner;

    public TriggerUrisRunnable(AppMeasurementHost owner, AtomicReference resultRef, zzp request, Bundle params) {
        super();
        this.resultRef = resultRef;
        this.request = request;
        this.params = params;
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                AppMeasurementHost host = this.owner;
                AppInstanceIdClient service = host.service;
                // With no service, the reference is left unchanged, so the waiter sees whatever
                // value it held before.
                if (service != null) {
                    Preconditions.checkNotNull(this.request);
                    this.resultRef.set(service.getTriggerUris(this.request, this.params));
                    // onServiceCallDone runs only after a successful call, never after a missing
                    // service or a RemoteException.
                    this.owner.onServiceCallDone();
                    return;
                }
                host.getLogger().warningLogger.warn("Failed to get trigger URIs; not connected to service");
            } catch (RemoteException ex) {
                this.owner.getLogger().warningLogger.warn(ex, "Failed to get trigger URIs; remote exception");
                return;
            } finally {
                // Wakes the thread waiting on the result.
                this.resultRef.notify();
            }
            return;
        }
    }
}
