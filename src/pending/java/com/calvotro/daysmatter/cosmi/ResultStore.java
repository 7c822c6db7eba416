package com.calvotro.daysmatter.cosmi;

/**
 * Keyed store of script values, checked, read and written by string key.
 */
public interface ResultStore {
    boolean contains(String str);

    ScriptValue get(String str);

    void put(String str, ScriptValue scriptValue);
}
