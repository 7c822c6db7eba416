/*
 * Four parameterless boolean queries that implementing classes answer; holds no state.
 */
package com.calvotro.daysmatter.cosmi;

public interface FeatureFlags2 {
    boolean isReady();

    boolean isTracking();

    boolean isPersistent();

    boolean isEnabledForUser();
}
