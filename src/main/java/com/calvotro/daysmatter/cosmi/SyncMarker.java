/*
 * Empty interface with no methods.
 */
package com.calvotro.daysmatter.cosmi;

public interface SyncMarker {}
