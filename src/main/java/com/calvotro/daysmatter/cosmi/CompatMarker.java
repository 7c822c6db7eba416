/*
 * An empty final class with no members, state or behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class CompatMarker {}
