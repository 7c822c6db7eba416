/*
 * Joins three strings in order; a null part becomes "null".
 */
package com.calvotro.daysmatter.cosmi;

public final class TextJoiner {
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
