/*
 * Holds an event's fixed title plus a label and timestamp that are set after construction.
 */
package com.calvotro.daysmatter.cosmi;

public final class EventRecord4 {
    public String label;

    public long timestamp;

    public final String title;

    public EventRecord4(String title) {
        this.title = title;
    }
}
