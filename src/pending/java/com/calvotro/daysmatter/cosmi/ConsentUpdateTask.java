/*
 * Runnable that passes its stored Boolean, which may be null, to the context's applyConsent,
 * always with true as the second argument.
 */
package com.calvotro.daysmatter.cosmi;

public final class ConsentUpdateTask implements Runnable {

    public final MeasurementContext context;
    public final Boolean value;

    public ConsentUpdateTask(MeasurementContext context, Boolean value) {
        this.value = value;
        this.context = context;
    }

    @Override
    public final void run() {
        this.context.applyConsent(this.value, true);
    }
}
