/*
 * Appends prefix, value and suffix to pLog in that order; for example ("id=", 5, ";") appends
 * "id=5;".
 */
package com.calvotro.daysmatter.cosmi;

public final class StringAppendUtils {

    public static void appendJoined(String prefix, long value, String suffix, StringBuilder pLog) {

        pLog.append(new StringBuilder(prefix).append(value).append(suffix).toString());
    }
}
