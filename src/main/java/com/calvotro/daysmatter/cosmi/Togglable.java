/*
 * Exposes a single boolean query reporting whether an implementer is toggled.
 */
package com.calvotro.daysmatter.cosmi;

public interface Togglable {
   boolean isToggled();
}
