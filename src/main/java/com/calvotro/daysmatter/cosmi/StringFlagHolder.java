/*
 * Pairs a string with a nullable Boolean; hasFlag is true once the Boolean is non-null.
 */
package com.calvotro.daysmatter.cosmi;

public final class StringFlagHolder {
    public String str;
    public Boolean value;

    public StringFlagHolder() {
    }

    public final boolean hasFlag() {
        return this.value != null;
    }
}
