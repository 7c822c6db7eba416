package com.calvotro.daysmatter.cosmi;

/**
 * Functional interface; a lambda returning a boolean can implement it.
 */
public interface Availability {
    /**
     * Returns true if available, false otherwise.
     */
    boolean isAvailable();
}
