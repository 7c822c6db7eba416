/*
 * Declares an empty final class with no members.
 */
package com.calvotro.daysmatter.cosmi;

public final class UtilHolder {}
