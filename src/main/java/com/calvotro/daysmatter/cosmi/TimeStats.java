/*
 * Plain mutable holder of six long counters and timestamps, with no behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class TimeStats {
    public long lastSeen;
    public long count;
    public long duration;
    public long startTime;
    public long endTime;
    public long totalBytes;
}
