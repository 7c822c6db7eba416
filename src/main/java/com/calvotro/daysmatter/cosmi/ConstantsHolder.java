/*
 * Holds one int constant, DEFAULT_VALUE, which the static initializer sets to zero.
 */
package com.calvotro.daysmatter.cosmi;

public final class ConstantsHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ConstantsHolder.class.getClassLoader();
    }
}
