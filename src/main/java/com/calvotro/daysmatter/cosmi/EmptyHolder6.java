/*
 * Empty final class declaring no fields, constructors or methods.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder6 {
}
