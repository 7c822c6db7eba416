/*
 * Tests whether obj equals the given LocaleList; other must be non-null.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.LocaleList;

public final class LocaleListUtils {
    public static boolean isSameLocaleList(Object obj, LocaleList other) {
        return other.equals(obj);
    }
}
