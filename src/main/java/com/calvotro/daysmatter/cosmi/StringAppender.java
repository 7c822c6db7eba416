package com.calvotro.daysmatter.cosmi;

/**
 * Utility for appending a class to a string.
 */
public final class StringAppender {

    /**
     * Appends cls via Class.toString, so the text carries a "class " or "interface " prefix.
     */
    public static String appendClassName(Class<?> cls, String originalString) {
        final StringBuilder builder = new StringBuilder(originalString);
        builder.append(cls);
        return builder.toString();
    }
}
