/*
 * Holds a timed entry's title, content and timestamp, plus an all-day flag and an interval that
 * are fixed at construction and a mutable notified flag that always starts false.
 */
package com.calvotro.daysmatter.cosmi;

public final class TimeRecord {
    public final String title;
    public final String content;
    public final long timestamp;
    public boolean notified;
    public final boolean allDay;
    public final long interval;

    /**
     * This shorter form sets allDay false and interval 0L; its timestamp comes first, unlike the
     * full constructor.
     */
    public TimeRecord(long timestamp, String title, String content) {
        this(title, content, timestamp, false, 0L);
    }

    public TimeRecord(String title, String content, long timestamp, boolean allDay, long interval) {
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
        this.notified = false;
        this.allDay = allDay;
        this.interval = interval;
    }
}
