/*
 * Mutable record holding an event name, string properties, params and a timestamp.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Map;

public final class EventRecord {
    public String name;
    public Map<String,String> properties;
    public Params params;
    public long timestamp;
}
