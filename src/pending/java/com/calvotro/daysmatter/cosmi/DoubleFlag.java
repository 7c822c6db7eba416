/*
 * Flag that converts a raw value to Double. A Double passes through, a Float is widened and a
 * String is parsed. Anything else, including an unparsable string, is logged with the flag's name
 * and yields null.
 */
package com.calvotro.daysmatter.cosmi;

import android.util.Log;

public final class DoubleFlag extends FlagBase {
    @Override
    public final Object convert(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            return Double.valueOf((double) ((Float) obj).floatValue());
        }
        if (obj instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) obj));
            } catch (NumberFormatException ignored) {
            }
        }
        String str = this.config.prefix;
        String str2 = this.name;
        // The prefix is prepended unless it is the empty string. A null prefix still goes through
        // concat.
        Log.e("PhenotypeFlag", "Invalid double value for " + (str == null || !str.isEmpty() ? MessageHelper.concat(str, str2) : str2) + ": " + String.valueOf(obj));
        return null;
    }

    public DoubleFlag(FlagConfig flagConfig, String str, Object obj) {
        super(flagConfig, str, obj);
    }

}
