/*
 * Wraps a list of string-keyed maps by reference without copying it. The sender and every receiver
 * therefore share the same list and see its later changes. The setter returns this for chaining.
 */
package com.calvotro.daysmatter.cosmi.models;

import java.util.List;
import java.util.Map;

public class EventBusMessageHistory {
    List<Map<String, ?>> mHistoryItems;

    public EventBusMessageHistory(List<Map<String, ?>> histItems) {
        this.mHistoryItems = histItems;
    }

    public List<Map<String, ?>> getHistoryItems() {
        return mHistoryItems;
    }

    public EventBusMessageHistory setHistoryItems(List<Map<String, ?>> histItems) {
        this.mHistoryItems = histItems;
        return this;
    }
}
