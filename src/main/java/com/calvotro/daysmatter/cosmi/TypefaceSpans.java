/*
 * Wraps a Typeface in a new TypefaceSpan so a span of text is drawn with exactly that typeface.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpans {

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
