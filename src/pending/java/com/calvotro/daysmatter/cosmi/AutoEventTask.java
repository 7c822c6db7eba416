/*
 * Deferred task that, when run, builds an event from the stored origin and params with the source
 * "auto", stamps it with the current wall-clock time, and passes it to the measurement service's
 * logEvent under the stored event name.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbh;

public final class AutoEventTask implements Runnable {

    public final String eventName;
    public final String origin;
    public final Bundle params;
    public final ServiceComponent service;

    public AutoEventTask(ServiceComponent component, String eventName, String origin, Bundle bundle) {

        this.eventName = eventName;
        this.origin = origin;
        this.params = bundle;
        this.service = component;
    }

    @Override
    public final void run() {
        ServiceComponent component = this.service;
        MeasurementUtils utils = ((MeasurementService) component.target).getUtils();
        MeasurementService measurementService = (MeasurementService) component.target;
        // The clock is only dereferenced here, since getClass throws if it is null; the event time
        // itself comes from System.currentTimeMillis.
        measurementService.getClock().getClass();
        long now = System.currentTimeMillis();
        zzbh event = utils.createEvent(this.origin, this.params, "auto", now, false);
        Checks.checkNotNull(event);
        measurementService.logEvent(event, this.eventName);
    }
}
