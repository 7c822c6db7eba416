/*
 * Lookup by class: hasAdapter tells whether a ConfigProvider exists for a class, and getAdapter
 * returns it.
 */
package com.calvotro.daysmatter.cosmi;

public interface AdapterFactory {
    ConfigProvider getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
