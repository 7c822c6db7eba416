/*
 * Empty interface with no members that adds no behavior.
 */
package com.calvotro.daysmatter.cosmi;

public interface MarkerInterface2 {
}
