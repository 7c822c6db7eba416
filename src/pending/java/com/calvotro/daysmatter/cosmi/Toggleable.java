/*
 * Interface that adds a single boolean enabled query to Callback4.
 */
package com.calvotro.daysmatter.cosmi;

public interface Toggleable extends Callback4 {
    boolean isEnabled();
}
