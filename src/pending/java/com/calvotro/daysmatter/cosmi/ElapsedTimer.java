/*
 * Captures the current instant when constructed and reports it through getMillis as a count of
 * nanoseconds since the epoch.
 */
package com.calvotro.daysmatter.cosmi;

import j$.time.Instant;

public final class ElapsedTimer extends Moment {
    public final Instant startInstant;

    public ElapsedTimer() {
        super();
        Instant i = Instant.now();
        startInstant = i;
    }

    @Override // Moment
    public final long getMillis() {
        Instant i = startInstant;
        long j = i.getEpochSecond() * 1000000000L + i.getNano();
        return j;
    }
}
