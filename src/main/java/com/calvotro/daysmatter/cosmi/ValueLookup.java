/*
 * Declares a single-method lookup that maps a string key to a value.
 */
package com.calvotro.daysmatter.cosmi;

public interface ValueLookup
{
	Object lookup(String key);
}
