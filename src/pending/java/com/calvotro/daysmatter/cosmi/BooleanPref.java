/*
 * Caches one boolean from a PreferenceStore's SharedPreferences under a fixed key, reading it
 * lazily on the first getValue and writing through on setValue.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

public final class BooleanPref {
    public boolean cachedValue;
    public final boolean defaultValue;
    public boolean loaded;
    public final String key;
    public final PreferenceStore store;

    public BooleanPref(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        // loaded is set before the read, and later calls return cachedValue without touching
        // SharedPreferences; a missing key yields defaultValue.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putBoolean(this.key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later first getValue still reads the value just set.
        edit.apply();
        this.cachedValue = value;
    }
}
