/*
 * Connection task that runs once a service binder arrives. canResolve checks the binder's
 * interface descriptor against the measurement service name and wraps the binder in a local or
 * proxy AppInstanceIdClient. It then tests the client through OooO00o.OooO0o and, on success,
 * notifies the MeasurementServiceConnection. deliverResult instead forwards a failed result to the
 * optional OooOOOO listener.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvotro.daysmatter.cosmi.Preconditions;
import com.calvotro.daysmatter.cosmi.ServiceConnectedTask;
import com.calvotro.daysmatter.cosmi.AppInstanceIdClient;
import com.calvotro.daysmatter.cosmi.MeasurementServiceProxy;
import com.calvotro.daysmatter.cosmi.AnalyticsClient;
import com.google.android.gms.common.internal.MeasurementServiceConnection;
import com.calvotro.daysmatter.cosmi.ConnectionTask;
import com.google.android.gms.common.ConnectionResult;

public final class OooO0o0 extends ConnectionTask {
    public final OooO00o OooO0oo;
    public final IBinder OooO0oO;

    public OooO0o0(OooO00o client, int i, IBinder binder, Bundle bundle) {
        super(client, i, bundle);
        OooO0oo = client;
        OooO0oO = binder;
    }

    @Override // com.calvotro.daysmatter.cosmi.ConnectionTask
    public final void deliverResult(ConnectionResult result) {
        OooO00o.OooO0O0 listener = OooO0oo.OooOOOO;
        if (listener != null) {
            ((MeasurementServiceConnection) listener).OooO00o(result);
        }
        // Timestamp of the failure; the value is not kept.
        System.currentTimeMillis();
    }

    @Override // com.calvotro.daysmatter.cosmi.ConnectionTask
    public final boolean canResolve() {
        try {
            IBinder binder = OooO0oO;
            Preconditions.OooO0oO(binder);
            String descriptor = binder.getInterfaceDescriptor();
            OooO0oo.getClass();
            // A binder for any other interface is refused, so the task reports false and changes
            // nothing.
            if (!"com.google.android.gms.measurement.internal.IMeasurementService".equals(descriptor)) {
                OooO0oo.getClass();
                return false;
            }
            OooO00o client = OooO0oo;
            ((AnalyticsClient) client).getClass();
            // Use the local implementation if the binder lives in this process, otherwise a proxy.
            AppInstanceIdClient measurementService;
            if (binder == null) {
                measurementService = null;
            } else {
                IInterface iface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
                measurementService = iface instanceof AppInstanceIdClient ? (AppInstanceIdClient) iface : new MeasurementServiceProxy(binder);
            }

            if (measurementService != null) {
                OooO00o clientInner = OooO0oo;
                // OooO0o is tried with 2,4 and then 3,4; short-circuiting means the second call
                // runs only when the first returns false, and if both return false the task
                // reports false.
                if (OooO00o.OooO0o(clientInner, 2, 4, measurementService) || OooO00o.OooO0o(OooO0oo, 3, 4, measurementService)) {
                    OooO0oo.OooOOo = null;
                    OooO00o.OooO00o_2 callback = OooO0oo.OooOOO;
                    if (callback != null) {
                        MeasurementServiceConnection connection = (MeasurementServiceConnection) callback;
                        connection.getClass();
                        Preconditions.OooO0O0("MeasurementServiceConnection.onConnected");
                        // Holding the connection's monitor keeps the read of client and the reset
                        // in the catch block under one lock.
                        synchronized (connection) {
                            try {
                                Preconditions.OooO0oO(connection.client);
                                AppInstanceIdClient service = connection.client.OooO0O0();
                                // The service handle is posted as a ServiceConnectedTask to the
                                // service's scheduler, so the connected handling runs there rather
                                // than on this call.
                                connection.service.getScheduler().post(new ServiceConnectedTask(connection, 1, service));
                            } catch (DeadObjectException | IllegalStateException e) {
                                // The connection drops its client and clears connecting, yet
                                // canResolve still returns true because the binder was already
                                // accepted.
                                connection.client = null;
                                connection.connecting = false;
                            }
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (RemoteException e) {
            return false;
        }
    }
}
