/*
 * Runs a ValueMapper only if java.sql.Time loaded during class initialisation; otherwise map
 * returns null without calling the mapper.
 */
package com.calvotro.daysmatter.cosmi;

public final class OptionalHelper {
    public static boolean isAvailable;

    // Detects whether java.sql.Time can be loaded on this runtime.
    static {
        try {
            Class.forName("java.sql.Time");
            isAvailable = true;
        } catch (Throwable unused) {
            isAvailable = false;
        }
    }

    public static <ARG, T> T map(ValueMapper<ARG, T> valueMapper, ARG arg) {
        if (isAvailable) {
            return valueMapper.apply(arg);
        }
        return null;
    }
}
