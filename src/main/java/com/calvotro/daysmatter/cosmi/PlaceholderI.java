/*
 * Empty final class with no fields, methods or subclasses.
 */
package com.calvotro.daysmatter.cosmi;

public final class PlaceholderI {
}
