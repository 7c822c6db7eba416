/*
 * Abstract base type with no fields or methods of its own.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class AbstractBase {
}
