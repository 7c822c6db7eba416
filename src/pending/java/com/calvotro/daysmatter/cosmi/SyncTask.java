/*
 * Applies a consent setting on the measurement context and persists it with its timestamp and
 * flag. It then invokes the consent-change handler with both the applied entry and the next entry.
 */
package com.calvotro.daysmatter.cosmi;

public final class SyncTask implements Runnable {
    public final ConsentSettings entry;
    public final long timestamp;
    public final boolean flag;
    public final ConsentSettings nextEntry;
    public final MeasurementContext owner;

    public SyncTask(MeasurementContext owner, ConsentSettings entry, long timestamp, boolean flag, ConsentSettings nextEntry) {
        this.entry = entry;
        this.timestamp = timestamp;
        this.flag = flag;
        this.nextEntry = nextEntry;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The three steps run in this order on whichever thread runs the task, so the entry is
        // already applied when it is persisted.
        owner.applyConsent(entry);
        MeasurementContext.persistConsent(owner, entry, timestamp, false, flag);
        MeasurementContext.onConsentChanged(owner, entry, nextEntry);
    }
}
