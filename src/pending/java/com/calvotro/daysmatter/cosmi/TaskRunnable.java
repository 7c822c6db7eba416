/*
 * A runnable that carries a target, an argument and a type code, and on run casts the first two
 * according to that code to do one of two jobs. Type 0 sets or removes a property on an app
 * context, depending on whether a value inside the argument is null. Any other code sends the
 * current screen to a service client and logs an error if there is no client or the remote call
 * fails.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

public final class TaskRunnable implements Runnable {
    // Selects which of the two tasks run() performs
    public final int type;
    public final Object argument;
    public final Object target;

    public TaskRunnable(Object obj, int i6, Object obj2) {
        this.type = i6;
        this.argument = obj2;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i6 = this.type;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i6) {
            case 0:
                zzia zziaVar = (zzia) obj;
                zziaVar.OooO0oo.ensureInitialized();
                zzaf zzafVar = (zzaf) obj2;
                // A null inner value selects removal, and anything else selects setting; both
                // branches need app info looked up by the argument's string field and do nothing
                // when none is found.
                if (zzafVar.OooOOO0.zza() == null) {
                    AppContext appContext = zziaVar.OooO0oo;
                    // Calling getClass throws a NullPointerException here if the context is null,
                    // before any lookup is attempted.
                    appContext.getClass();
                    String str = zzafVar.OooOO0O;
                    ArgumentChecks.validate(str);
                    zzp zzpVar = appContext.getAppInfo(str);
                    if (zzpVar != null) {
                        appContext.removeProperty(zzafVar, zzpVar);
                        return;
                    }
                    return;
                }
                AppContext appContext2 = zziaVar.OooO0oo;
                appContext2.getClass();
                String str2 = zzafVar.OooOO0O;
                ArgumentChecks.validate(str2);
                zzp zzpVar2 = appContext2.getAppInfo(str2);
                if (zzpVar2 != null) {
                    appContext2.setProperty(zzafVar, zzpVar2);
                    return;
                }
                return;
            // Every type code other than 0 lands here and treats the target as a measurement host
            // and the argument as a time record.
            default:
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) obj;
                AppInstanceIdClient appInstanceIdClient = appMeasurementHost.serviceClient;
                if (appInstanceIdClient == null) {
                    appMeasurementHost.logger().errorLog.log("Failed to send current screen to service");
                    return;
                }
                try {
                    TimeRecord timeRecord = (TimeRecord) obj2;
                    if (timeRecord == null) {
                        // A null record still triggers a send, with 0 and nulls in place of the
                        // record's id, name and label.
                        appInstanceIdClient.sendCurrentScreen(0L, null, null, ((AppController) appMeasurementHost.app).context.getPackageName());
                    } else {
                        appInstanceIdClient.sendCurrentScreen(timeRecord.id, timeRecord.name, timeRecord.label, ((AppController) appMeasurementHost.app).context.getPackageName());
                    }
                    // The host is notified only after a send succeeds; a RemoteException skips
                    // this step and is logged instead.
                    appMeasurementHost.onServiceCalled();
                    return;
                } catch (RemoteException e4) {
                    appMeasurementHost.logger().errorLog.logWithValue(e4, "Failed to send current screen to the service");
                    return;
                }
        }
    }
}
