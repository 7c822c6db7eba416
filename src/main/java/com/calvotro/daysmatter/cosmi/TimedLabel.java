/*
 * Immutable value that holds a timestamp, a boolean flag and a label, all set once by the
 * constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class TimedLabel {
    public final boolean flag;

    public final String label;

    public final long timestamp;

    public TimedLabel(long timestamp, boolean flag, String label) {
        this.label = label;
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
