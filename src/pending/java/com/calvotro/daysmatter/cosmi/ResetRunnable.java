/*
 * Runnable that resets measurement app data along one of two paths chosen by type. Type 0 works on
 * a zzia's local AppContext. Any other type asks the remote service through an AppMeasurementHost.
 * target must be of the class its path casts to, otherwise run throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

public final class ResetRunnable implements Runnable {
    public final int type;
    public final zzp request;
    public final Object target;

    public ResetRunnable(Object paramObject, zzp paramzzp, int paramInt) {
        this.type = paramInt;
        this.request = paramzzp;
        this.target = paramObject;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Pending executor work runs before the reset. checkNotEmpty rejects a request whose
            // OooOO0O is empty before resetAppData touches any data.
            case 0: {
                zzia zzia1 = (zzia) this.target;
                zzia1.OooO0oo.checkInitialized();
                AppContext appContext = zzia1.OooO0oo;
                appContext.getExecutor().runPending();
                appContext.checkReady();
                zzp zzp1 = this.request;
                Preconditions.checkNotEmpty(zzp1.OooOO0O);
                appContext.resetAppData(zzp1);
                return;
            }
            default: {
                zzp zzp1 = this.request;
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) this.target;
                AppInstanceIdClient service = appMeasurementHost.service;
                // With no bound service, the reset is skipped and only a warning is logged.
                // onServiceCallDone is not called on this path.
                if (service == null) {
                    appMeasurementHost.getLogger().warningLogger.warn("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        Preconditions.checkNotNull(zzp1);
                        service.resetData(zzp1);
                    } catch (RemoteException e) {
                        appMeasurementHost.getLogger().warningLogger.warn(e, "Failed to reset data on the service: remote exception");
                    }
                    // Runs after both a successful reset and a logged RemoteException.
                    appMeasurementHost.onServiceCallDone();
                }
                return;
            }
        }
    }
}
