/*
 * Immutable holder that carries one string, possibly null, in a public field.
 */
package com.calvotro.daysmatter.cosmi;

public final class NameHolder {
    public final String value;

    public NameHolder(String name) {
        value = name;
    }
}
