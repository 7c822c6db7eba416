/*
 * Single-method interface whose implementers provide a no-argument reset operation.
 */
package com.calvotro.daysmatter.cosmi;

public interface Resettable {
	void reset();
}
