/*
 * Wraps one private SharedPreferences file chosen by name, reading strings and queuing key
 * removals. remove lazily creates an editor and records removals on it; commit writes them and
 * reloads the preferences object. A null context leaves preferences null, which makes reads return
 * an empty string and makes removals and reloads do nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore3 {
    public final Context context;
    public SharedPreferences.Editor editor = null;
    public final String name;
    public SharedPreferences preferences = null;

    public PreferenceStore3(Context context, String name) {
        this.name = name;
        this.context = context;
        Context context2 = this.context;
        if (context2 != null) {
            this.preferences = context2.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key) {
        String result = "";
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            result = sharedPreferences.getString(key, "");
            // Any value StringUtils2 counts as empty is returned as the empty string.
            if (StringUtils2.isEmptyString(result)) {
                return "";
            }
        }
        return result;
    }

    public void commit() {
        System.currentTimeMillis();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.commit();
        }
        // The editor is kept after commit, so later removals keep using it; the reload happens
        // only when preferences were opened.
        if (this.preferences == null) {
            return;
        }
        if (this.context != null) {
            this.preferences = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
    }

    public void remove(String key) {
        // Empty keys and the key "t" are never removed.
        if (StringUtils2.isEmptyString(key) || key.equals("t")) {
            return;
        }
        if (this.editor == null) {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences == null) {
                return;
            }
            this.editor = sharedPreferences.edit();
        }
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            return;
        }
        editor.remove(key);
    }

}
