/*
 * Moment whose elapsedNanos always reports the long fixed at construction.
 */
package com.calvotro.daysmatter.cosmi;

public final class FixedLongValue extends Moment {
    public final long value;

    public FixedLongValue(long value) {
        this.value = value;
    }

    @Override
    public final long elapsedNanos() {
        return this.value;
    }
}
