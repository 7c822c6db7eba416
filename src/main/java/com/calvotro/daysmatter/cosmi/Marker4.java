/*
 * An interface with no methods, so implementing it only marks a type.
 */
package com.calvotro.daysmatter.cosmi;

public interface Marker4 {
}
