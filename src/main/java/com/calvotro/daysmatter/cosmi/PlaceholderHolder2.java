/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public final class PlaceholderHolder2 {}
