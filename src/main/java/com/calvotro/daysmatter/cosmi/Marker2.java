/*
 * Declares an interface with no methods, which types can implement as a marker.
 */
package com.calvotro.daysmatter.cosmi;

public interface Marker2 {
}
