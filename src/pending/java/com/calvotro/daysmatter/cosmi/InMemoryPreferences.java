/*
 * Keeps preferences in a plain HashMap held in memory. SharedPreferences reads are answered from
 * that map, and writes go to an InMemoryEditor built around this instance. Getters fall back to
 * the supplied default when the key is missing or maps to null, then cast the stored value to the
 * requested type. Listeners are only added to and removed from a set in this class.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InMemoryPreferences implements SharedPreferences {
    public final HashSet listeners = new HashSet();
    public final HashMap values = new HashMap();

    public final boolean contains(String key) {
        return this.values.containsKey(key);
    }

    public final Editor edit() {
        return new InMemoryEditor(this);
    }

    public final Map<String, ?> getAll() {
        // Returns the live map, not a copy, so callers see and can alter the stored values.
        return this.values;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        // A value of another type under this key throws ClassCastException instead of returning
        // defValue.
        return ((Boolean) getValueOrDefault(Boolean.valueOf(defValue), key)).booleanValue();
    }

    public final float getFloat(String key, float defValue) {
        return ((Float) getValueOrDefault(Float.valueOf(defValue), key)).floatValue();
    }

    public final int getInt(String key, int defValue) {
        return ((Integer) getValueOrDefault(Integer.valueOf(defValue), key)).intValue();
    }

    public final long getLong(String key, long defValue) {
        return ((Long) getValueOrDefault(Long.valueOf(defValue), key)).longValue();
    }

    public final String getString(String key, String defValue) {
        return (String) getValueOrDefault(defValue, key);
    }

    public final Set<String> getStringSet(String key, Set<String> set) {
        return (Set) getValueOrDefault(set, key);
    }

    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.listeners.add(onSharedPreferenceChangeListener);
    }

    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.listeners.remove(onSharedPreferenceChangeListener);
    }

    public final Object getValueOrDefault(Object defaultValue, String key) {
        Object value = this.values.get(key);
        // A key mapped to null is treated the same as an absent key.
        return value != null ? value : defaultValue;
    }
}
