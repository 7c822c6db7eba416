/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public interface MarkerInterface {}
