/*
 * Final class with no members, holding no state or behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public final class UnusedStubC {}
