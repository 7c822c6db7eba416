/*
 * An empty final class with no fields or methods of its own.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder14 {}
