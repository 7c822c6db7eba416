/*
 * Marker interface declaring no methods, so implementing it requires nothing.
 */
package com.calvotro.daysmatter.cosmi;

public interface EmptyMarker4 {
}
