/*
 * Holds one entry's start and end times, whether it repeats, its reminder time and its category.
 * All fields are fixed at construction.
 */
package com.calvotro.daysmatter.cosmi;

public final class DayRecord {
    public final long startMillis;
    public final long endMillis;
    public final boolean repeating;
    public final long reminderMillis;
    public final EventRecord5 category;

    public DayRecord(long startMillis, long endMillis, boolean repeating, long reminderMillis, EventRecord5 category) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.repeating = repeating;
        this.reminderMillis = reminderMillis;
        this.category = category;
    }
}
