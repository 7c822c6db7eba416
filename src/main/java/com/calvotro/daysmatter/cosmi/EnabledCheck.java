/*
 * Single-method query that reports, as a boolean, whether something is enabled.
 */
package com.calvotro.daysmatter.cosmi;

public interface EnabledCheck {
    boolean isEnabled();
}
