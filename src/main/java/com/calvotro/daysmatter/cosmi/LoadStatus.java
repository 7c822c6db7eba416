/*
 * Reports whether something is loaded and whether it has been closed.
 */
package com.calvotro.daysmatter.cosmi;

public interface LoadStatus {
   boolean isLoaded();

   boolean isClosed();
}
