/*
 * Declares an empty interface with no methods, fields or constants.
 */
package com.calvotro.daysmatter.cosmi;

public interface ScopeMarker {}
