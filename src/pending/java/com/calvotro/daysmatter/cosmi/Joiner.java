/*
 * Builds str, then i in decimal, then str2, so join(5, "a", "b") returns "a5b".
 */
package com.calvotro.daysmatter.cosmi;

public final class Joiner implements NestedScrollHelper.FormatterCallback {
    public static String join(int i, String str, String str2) {
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(i);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }
}
