package com.calvotro.daysmatter.cosmi;

/** Joins the parts of a message into one string, in order ("null" for a null part). */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concatTwoStrings(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String format(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String build(Object first, Object second, Object third) {
        return concat(first, second, third);
    }
}
