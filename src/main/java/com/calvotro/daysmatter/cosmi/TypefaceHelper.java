/*
 * Holds two static wrappers: one derives a non-italic typeface of the given numeric weight from a
 * base typeface, and the other calls build on a PrecomputedText params builder and discards the
 * built params.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Typeface;
import android.text.PrecomputedText;

public final class TypefaceHelper {

    public static Typeface createWeighted(Typeface typeface, int i) {
        return Typeface.create(typeface, i, false);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
