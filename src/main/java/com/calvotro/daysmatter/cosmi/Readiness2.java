/*
 * Reports two readiness flags: whether something is available and whether initialized.
 */
package com.calvotro.daysmatter.cosmi;

public interface Readiness2 {
   boolean isAvailable();

   boolean isInitialized();
}
