package com.calvotro.daysmatter.cosmi;

/**
 * Three-state setting: automatic, forced on, or forced off.
 */
public enum SwitchMode {
    AUTO,
    ON,
    OFF
}
