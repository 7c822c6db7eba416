/*
 * Declares an interface with no members, usable only as a type tag.
 */
package com.calvotro.daysmatter.cosmi;

public interface Marker {}
