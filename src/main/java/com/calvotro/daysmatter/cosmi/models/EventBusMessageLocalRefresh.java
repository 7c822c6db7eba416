/*
 * Carries one noDataChanged flag. It stays false unless set through the boolean constructor or the
 * chaining setter, which returns the same instance.
 */
package com.calvotro.daysmatter.cosmi.models;

public class EventBusMessageLocalRefresh {
    boolean noDataChanged = false;
    public EventBusMessageLocalRefresh()
    {

    }

    @SuppressWarnings("unused")
    public boolean isNoDataChanged() {
        return noDataChanged;
    }

    public EventBusMessageLocalRefresh setNoDataChanged(boolean noDataChanged) {
        this.noDataChanged = noDataChanged;
        return this;
    }

    public EventBusMessageLocalRefresh(boolean noDataChanged) {
        this.noDataChanged = noDataChanged;
    }
}
