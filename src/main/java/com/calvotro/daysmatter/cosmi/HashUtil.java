/*
 * Adds a seed to a string's hashCode and multiplies the sum by a prime; int overflow wraps
 * silently.
 */
package com.calvotro.daysmatter.cosmi;

public final class HashUtil {
    public static int hashWithSeed(int seed, int prime, String data) {
        return (data.hashCode() + seed) * prime;
    }
}
