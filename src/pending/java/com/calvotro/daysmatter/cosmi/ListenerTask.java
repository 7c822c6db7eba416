/*
 * Runnable that forwards a user-property lookup to the measurement host's service. When run, it
 * takes the owner's app as an AppController, gets its measurement host, and runs two checks on it.
 * It then builds app info and posts a UserPropertyQuery carrying the stored reference, names and
 * flag. This task never writes resultRef itself; it only passes it on to the query.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerTask implements java.lang.Runnable
{
    public final AtomicReference resultRef;
    public final MeasurementContext owner;
    public final java.lang.String eventName;
    public final java.lang.String origin;
    public final boolean internal;
    
    public ListenerTask(
            final MeasurementContext dest,
            final AtomicReference ret,
            final java.lang.String eventName,
            final java.lang.String origin,
            final boolean internal)
    {
        this.resultRef = ret;
        this.eventName = eventName;
        this.origin = origin;
        this.internal = internal;
        owner = dest;
    }

    @Override
    public final void run()
    {
        // The cast throws ClassCastException if owner.app is not an AppController.
        AppController controller = (AppController)owner.app;
        final AppMeasurementHost
                service = controller.getMeasurementHost();
        // Both checks run before app info is built and the query is posted.
        service.checkState();
        service.checkInitialized();
        final zzp info = service.buildAppInfo(false);
        service.runOnService(new UserPropertyQuery(service, resultRef, eventName, origin, info, internal));
    }
}
