/*
 * Declares an empty final class with no members or behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class Sentinel2 {}
