/*
 * Captures an event's key, tag, payload and time so that running it later hands them to
 * MeasurementContext.dispatchEvent.
 */
package com.calvotro.daysmatter.cosmi;

public final class EventDispatchTask implements Runnable {
    public final MeasurementContext dispatcher;
    public final long eventTime;
    public final String key;
    public final Object payload;
    public final String tag;

    public EventDispatchTask(MeasurementContext measurementContext, String str, String str2, Object obj, long j) {
        this.key = str;
        this.tag = str2;
        this.payload = obj;
        this.eventTime = j;
        this.dispatcher = measurementContext;
    }

    @Override
    public final void run() {
        // dispatchEvent takes time and payload first, so the argument order differs from the
        // constructor's.
        this.dispatcher.dispatchEvent(this.eventTime, this.payload, this.key, this.tag);
    }
}
