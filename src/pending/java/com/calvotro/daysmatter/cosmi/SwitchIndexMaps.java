/*
 * Builds two static int tables when the class loads, sized from the length of EnumValues.values
 * for arguments 5 and 7. Each listed slot gets its own index as its value, and slot 0 stays zero.
 */
package com.calvotro.daysmatter.cosmi;

public final class SwitchIndexMaps {
    public static final int[] indexMapA;
    public static final int[] indexMapB = new int[EnumValues.values(7).length];

    static {
        int[] array = new int[EnumValues.values(5).length];
        indexMapA = array;
        // Each write sits in its own try that swallows NoSuchFieldError, so one failing entry
        // cannot abort class initialization or skip the writes after it.
        try {
            array[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapA[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapA[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapA[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapB[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapB[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapB[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapB[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapB[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMapB[6] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
