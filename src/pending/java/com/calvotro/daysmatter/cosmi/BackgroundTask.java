/*
 * Performs one send of a ConsentSettings item through its MeasurementContext owner. run prepares
 * the item, sends it, then finishes with both items, in that order. The owner waits up to
 * timeoutMs before the send only when RxSupplier is not ready or the default feature flag is off.
 * Every field is set once in the constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class BackgroundTask implements Runnable {
    public final ConsentSettings item;
    public final long timeoutMs;
    public final long delayMs;
    public final boolean sync;
    public final ConsentSettings secondaryItem;
    public final MeasurementContext owner;

    public BackgroundTask(MeasurementContext owner, ConsentSettings item,
                   long timeoutMs, long delayMs, boolean sync,
                   ConsentSettings secondaryItem) {
        this.item = item;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.sync = sync;
        this.secondaryItem = secondaryItem;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.prepare(item);
        if (!RxSupplier.isRxReady() ||
                !((AppController) owner.appController).featureSettings
                        .isEnabled(null, FeatureFlags.DEFAULT_FLAG)) {
            owner.waitFor(timeoutMs, false);
        }
        MeasurementContext.sendItem(owner, item, delayMs, true, sync);
        MeasurementContext.finish(owner, item, secondaryItem);
    }
}
