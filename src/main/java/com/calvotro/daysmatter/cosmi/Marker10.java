/*
 * Empty interface with no methods, usable only as a marker type.
 */
package com.calvotro.daysmatter.cosmi;

public interface Marker10
{
}
