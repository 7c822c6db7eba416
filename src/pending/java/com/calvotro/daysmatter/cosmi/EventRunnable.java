/*
 * Captures every argument of an event-logging call at construction and replays them unchanged to
 * the context's logEvent when run. This lets the call be posted to another thread or queue.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    /**
     * The three flags are stored in constructor order, so their positions must stay aligned with
     * logEvent's parameters.
     */
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;
    public final MeasurementContext context;

    public EventRunnable(MeasurementContext measurementHelper, String str, String str2, long j, Bundle bundle, boolean z, boolean z2, boolean z3) {
        this.origin = str;
        this.name = str2;
        this.timestamp = j;
        this.params = bundle;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.tertiaryFlag = z3;
        this.context = measurementHelper;
    }

    @Override
    public final void run() {
        this.context.logEvent(this.origin, this.name, this.timestamp, this.params, this.primaryFlag, this.secondaryFlag, this.tertiaryFlag);
    }
}
