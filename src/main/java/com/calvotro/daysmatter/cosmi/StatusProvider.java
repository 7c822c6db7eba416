/*
 * Exposes two separate boolean checks: whether available and whether enabled.
 */
package com.calvotro.daysmatter.cosmi;

public interface StatusProvider {
    boolean isAvailable();

    boolean isEnabled();
}
