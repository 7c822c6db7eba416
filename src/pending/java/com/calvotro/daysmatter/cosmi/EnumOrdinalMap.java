/*
 * Static lookup table that maps positions 1 to 4 to the case numbers 1 to 4 and position 0 to case
 * 5.
 */
package com.calvotro.daysmatter.cosmi;

public final class EnumOrdinalMap {
    /**
     * Sized from EnumValues.valuesOf(5); the assignments below need at least five slots, and any
     * slot left unassigned stays 0.
     */
    public static final int[] SWITCH_MAP = new int[EnumValues.valuesOf(5).length];

    static {
        try {
            SWITCH_MAP[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            SWITCH_MAP[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            SWITCH_MAP[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            SWITCH_MAP[4] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            SWITCH_MAP[0] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
