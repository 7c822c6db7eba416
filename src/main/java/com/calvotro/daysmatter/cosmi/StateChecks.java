/*
 * Four boolean status queries that an implementation answers about its current state.
 */
package com.calvotro.daysmatter.cosmi;

public interface StateChecks {
    boolean isAvailable();

    boolean isConnected();

    boolean isEnabled();

    boolean isPending();
}
