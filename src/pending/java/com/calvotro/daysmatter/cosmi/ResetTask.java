/*
 * Runnable that applies the stored delay to its MeasurementContext through updateDelay(delay,
 * true). Only after that does it clear pending requests on the controller's request queue, passing
 * a fresh AtomicReference.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetTask implements Runnable {
    public final MeasurementContext owner;
    public final long delay;

    public ResetTask(MeasurementContext measurementContext, long j) {
        this.delay = j;
        this.owner = measurementContext;
    }

    @Override
    public final void run() {
        MeasurementContext measurementContext = this.owner;
        measurementContext.updateDelay(this.delay, true);
        ((AppController) measurementContext.controller).getRequestQueue().clearPending(new AtomicReference<>());
    }
}
