/*
 * Declares one query: whether something is currently enabled, as a boolean.
 */
package com.calvotro.daysmatter.cosmi;

public interface BooleanFlag {
    public boolean isEnabled();
}
