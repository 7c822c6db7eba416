/*
 * Maps compression method numbers 1 to 3 to fixed codes and back, and offers two small
 * string-joining helpers.
 */
package com.calvotro.daysmatter.cosmi;

public final class CompressionUtil {
    /**
     * Tries each known method through codeOf, so code 8 gives method 2. Any code other than 0, 8
     * or 99 throws SyncException.
     */
    public static int methodFromCode(int code) throws SyncException {
        for (int method : new int[]{1, 2, 3}) {
            if (codeOf(method) == code) {
                return method;
            }
        }
        throw new SyncException("Unknown compression method");
    }

    public static int codeOf(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 8;
        }
        if (i == 3) {
            return 99;
        }
        // A method outside 1..3 reaches throw null, which raises NullPointerException.
        throw null;
    }

    public static String concat(int a, int b, String prefix, String middle) {
        return new StringBuilder(prefix).append(a).append(middle).append(b).toString();
    }

    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
