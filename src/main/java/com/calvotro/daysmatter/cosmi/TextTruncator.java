/*
 * Caps a character sequence at 5120 characters; shorter input and null come back as the same
 * reference.
 */
package com.calvotro.daysmatter.cosmi;

public final class TextTruncator {
    public static CharSequence truncate(CharSequence text) {
        if (text == null) return null;
        final int MaxTextLength = 5 * 1024;
        if (text.length() > MaxTextLength) {
            text = text.subSequence(0, MaxTextLength);
        }
        return text;
    }
}
