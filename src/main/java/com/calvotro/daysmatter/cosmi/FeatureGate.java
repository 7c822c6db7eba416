/*
 * Exposes three separate boolean checks, enabled, initialized and ready, each answered by the
 * implementing class.
 */
package com.calvotro.daysmatter.cosmi;

public interface FeatureGate {
    boolean isEnabled();

    boolean isInitialized();

    boolean isReady();
}
