/*
 * Holds no fields; a bare instance is the whole message.
 */
package com.calvotro.daysmatter.cosmi.models;

public class EventBusMessageInvalidateCache {
    public EventBusMessageInvalidateCache() {
    }
}
