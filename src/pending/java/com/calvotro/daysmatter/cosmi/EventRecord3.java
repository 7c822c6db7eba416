/*
 * Immutable event record holding a name, label, category, timestamp and extra payload; the
 * constructor passes name and category to T2.OooO0OO before storing any field.
 */
package com.calvotro.daysmatter.cosmi;

public final class EventRecord3 {
    public final String name;
    public final String label;
    public final String category;
    public final long timestamp;
    public final Object extra;

    public EventRecord3(String name, String label, String category, long timestamp, Object extra) {
        T2.OooO0OO(name);
        T2.OooO0OO(category);
        this.name = name;
        this.label = label;
        this.category = category;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
