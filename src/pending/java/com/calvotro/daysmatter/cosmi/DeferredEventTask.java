/*
 * Runnable that, when run, makes two calls in fixed order on the service's OooO0oo member: first a
 * call with no arguments, then one passing the event and id captured at construction.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzia;

public final class DeferredEventTask implements Runnable
{
    public final zzbh event;
    public final String id;
    public final zzia service;

    @Override
    public final void run()
    {
        zzia service = this.service;
        service.OooO0oo.OoooOOO();
        service.OooO0oo.OooOOOo(this.event, this.id);
    }

    public DeferredEventTask(final zzia service, final zzbh event, final String id)
    {
        super();
        this.event = event;
        this.id = id;
        this.service = service;
    }
}
