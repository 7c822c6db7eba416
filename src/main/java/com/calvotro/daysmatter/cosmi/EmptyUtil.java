/*
 * Declares an empty final class with no members or behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyUtil {}
