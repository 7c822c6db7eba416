/*
 * Holds no fields; an instance carries meaning only through its type.
 */
package com.calvotro.daysmatter.cosmi.models;

public class EventBusMessageCloseDetailBubble {
    public EventBusMessageCloseDetailBubble() {
    }
}
