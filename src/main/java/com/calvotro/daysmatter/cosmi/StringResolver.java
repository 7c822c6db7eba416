/*
 * Looks up a String by key, with a caller-supplied fallback value.
 */
package com.calvotro.daysmatter.cosmi;

public interface StringResolver {
    String resolve(String key, String defaultValue);
}
