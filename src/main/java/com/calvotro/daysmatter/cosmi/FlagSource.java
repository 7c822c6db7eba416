/*
 * Exposes a single on/off answer through isEnabled.
 */
package com.calvotro.daysmatter.cosmi;

public interface FlagSource {
    boolean isEnabled();
}
