/*
 * Writes every entry of a map as a string into a private SharedPreferences file in one editor;
 * keys must be Strings and values Strings, or the casts throw.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Set;

public final class PrefsWriter {
    public static void putAllStrings(Context context, String prefsName, HashMap values) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            for (String key : (Set<String>) values.keySet()) {
                editor.putString(key, (String) values.get(key));
            }
            // Writes synchronously on the calling thread, and its success result is ignored.
            editor.commit();
        }
    }
}
