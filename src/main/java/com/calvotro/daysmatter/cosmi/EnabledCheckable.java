/*
 * Single query for whether an implementing object is currently enabled.
 */
package com.calvotro.daysmatter.cosmi;

public interface EnabledCheckable {
    boolean isEnabled();
}
