/*
 * Static helper computing value plus increment minus min and max, with int overflow wrapping.
 */
package com.calvotro.daysmatter.cosmi;

public final class IntMath
{
    public static int addAndSubtract(int value, int increment, int min, int max) {
        return value + increment - min - max;
    }
}
