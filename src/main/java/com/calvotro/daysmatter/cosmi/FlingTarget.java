/*
 * Marker interface without members; NestedScrollHelper keeps its scroll target as this type.
 */
package com.calvotro.daysmatter.cosmi;

public interface FlingTarget {
}
