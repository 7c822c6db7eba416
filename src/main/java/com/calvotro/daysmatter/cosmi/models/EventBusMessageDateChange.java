/*
 * Holds no fields, so only the type of an instance signals anything.
 */
package com.calvotro.daysmatter.cosmi.models;

public class EventBusMessageDateChange {

    @SuppressWarnings("unused")
    public EventBusMessageDateChange() {
    }
}
