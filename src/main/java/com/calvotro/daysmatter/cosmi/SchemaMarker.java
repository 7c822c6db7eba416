/*
 * Declares an empty marker interface; implementing it adds no methods to a type.
 */
package com.calvotro.daysmatter.cosmi;

public interface SchemaMarker {
}
