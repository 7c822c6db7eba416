/*
 * Declares a final class with no members, no state and no behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyClassFour {}
