/*
 * Wraps an ActionHandler as a ListenerHolder.Listener and keeps the handler in a final field.
 */
package com.calvotro.daysmatter.cosmi;

// ListenerAdapter: callback delegation for ActionHandler
public final class ListenerAdapter implements ListenerHolder.Listener {
    public final ActionHandler source;

    public ListenerAdapter(ActionHandler source) {
        this.source = source;
    }
}
