/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.calvotro.daysmatter.cosmi;

public final class UnusedStubSeven {}
