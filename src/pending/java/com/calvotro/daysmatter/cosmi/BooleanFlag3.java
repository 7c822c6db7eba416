/*
 * Converts a raw flag value into a Boolean. A Boolean is returned unchanged, and a String is
 * tested against the true pattern and then the false pattern. Any other input, including a String
 * matching neither, logs an error naming the flag and returns null.
 */
package com.calvotro.daysmatter.cosmi;

import android.util.Log;

public final class BooleanFlag3 extends Platform {
    @Override
    public final Object parseValue(Object object) {
        if (object instanceof Boolean) {
            return (Boolean)object;
        }
        if (object instanceof String) {
            String string = (String)object;
            if (ProviderUris.TRUE_PATTERN.matcher(string).matches()) {
                return true;
            }
            if (ProviderUris.FALSE_PATTERN.matcher(string).matches()) {
                return false;
            }
        }
        String prefix = this.factory.prefix;
        String string = this.name;
        Log.e("PhenotypeFlag", "Invalid boolean value for "
                + (prefix == null || !prefix.isEmpty() ? StringUtil.concat(prefix, string) : string) + ": " + object);
        return null;
    }

    public BooleanFlag3(BooleanFlag factory, String string, Object object) {
        super(factory, string, object);
    }
}
