/*
 * Task that asks the tracker's measurement service for user properties, passing the captured name,
 * origin, flag and callback; onComplete passes null to the callback.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;

public final class UserPropertiesTask extends AnalyticsTracker.TrackedTask
{
    public final String name;
    public final String origin;
    public final boolean flag;
    public final zzdi callback;
    public final AnalyticsTracker outer;

    @Override
    public final void runTask()
        throws RemoteException
    {
        // The service is read from the tracker when the task runs, not when it is built, so it
        // must be set by then.
        final MeasurementService service = this.outer.sessionData;
        Checks.checkNotNull(service);
        service.getUserProperties(this.name, this.origin, this.flag, this.callback);
    }

    @Override
    public final void onComplete()
    {
        this.callback.zza(null);
    }

    public UserPropertiesTask(
        final AnalyticsTracker outer, final String name, final String origin, final boolean flag, final zzdi callback)
    {
        // TrackedTask is an inner class of AnalyticsTracker, so this qualified super call binds
        // the task to the given tracker and passes true to TrackedTask's constructor.
        outer.super(true);
        this.outer = outer;
        this.name = name;
        this.origin = origin;
        this.flag = flag;
        this.callback = callback;
    }
}
