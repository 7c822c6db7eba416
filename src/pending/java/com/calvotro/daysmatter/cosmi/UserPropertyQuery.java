/*
 * Fetches user properties from the connected client while holding resultHolder's monitor, then
 * wakes one waiter with notify after storing a result. A missing client or a RemoteException
 * stores an empty list instead. Because the constructor sets origin to null, the getUserProperties
 * branch that takes appMetadata is the one used.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertyQuery implements Runnable {
    public final AtomicReference resultHolder;
    public final String origin;
    public final String appId;
    public final String propertyName;
    public final zzp appMetadata;
    public final boolean includeInternal;
    public final AppMeasurementHost owner;

    public UserPropertyQuery(AppMeasurementHost host, AtomicReference reference, String s, String s1, zzp metadata, boolean z) {
        this.resultHolder = reference;
        this.origin = null;
        this.appId = s;
        this.propertyName = s1;
        this.appMetadata = metadata;
        this.includeInternal = z;
        this.owner = host;
    }

    @Override
    public final void run() {
        // notify needs resultHolder's monitor, which this block holds; a thread waiting on the
        // same object wakes after the block exits.
        synchronized (this.resultHolder) {
            try {
                AppMeasurementHost host = this.owner;
                AppInstanceIdClient client = host.client;
                if (client == null) {
                    host.getLogger().error.logTriple("(legacy) Failed to get user properties; not connected to service", AppLogger.formatAppId(this.origin), this.appId, this.propertyName);
                    this.resultHolder.set(Collections.emptyList());
                    return;
                } else if (TextUtils.isEmpty(this.origin)) {
                    // appMetadata must be non-null on this branch.
                    Preconditions.checkNotNull(this.appMetadata);
                    this.resultHolder.set(client.getUserProperties(this.appId, this.propertyName, this.includeInternal, this.appMetadata));
                } else {
                    this.resultHolder.set(client.getUserPropertiesByOrigin(this.origin, this.appId, this.propertyName, this.includeInternal));
                }

                // Reached only after a successful client call; the early return for a missing
                // client skips it.
                this.owner.recordServiceUse();
            } catch (RemoteException e) {
                this.owner.getLogger().error.logTriple("(legacy) Failed to get user properties; remote exception", AppLogger.formatAppId(this.origin), this.appId, e);
                this.resultHolder.set(Collections.emptyList());
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
