/*
 * Declares one boolean query telling whether the implementer is enabled.
 */
package com.calvotro.daysmatter.cosmi;

public interface Enablable {
    boolean isEnabled();
}
