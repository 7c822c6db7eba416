/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package com.calvotro.daysmatter.cosmi;

public interface EmptyMarker6 {
}
