/*
 * Cuts subsentenceStart characters from the front and linebreakCount characters from the end; for
 * example, ("abcdef", start 1, count 2) calls substring(1, 4) and gives "bcd".
 */
package com.calvotro.daysmatter.cosmi;

public final class SubstringUtil {
    public static String substringTrimmed(int linebreakCount, int subsentenceStart, String blurbText) {
        return blurbText.substring(subsentenceStart, blurbText.length() - linebreakCount);
    }
}
