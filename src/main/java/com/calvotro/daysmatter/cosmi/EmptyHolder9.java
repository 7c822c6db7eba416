/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder9 {
}
