/*
 * Exposes a single boolean query reporting whether an implementer is enabled.
 */
package com.calvotro.daysmatter.cosmi;

public interface Enableable {
   boolean isEnabled();
}
