/*
 * Fills a static table once at class load that gives each ordinal of OrdinalTable.Values.ALL a
 * case number: ordinals 3, 4, 2, 5, 6, 0 and 1 get 1 to 7 in that order.
 */
package com.calvotro.daysmatter.cosmi;

// Maps ordinals to switch case labels.
public final class OrdinalSwitchMap {
    /**
     * Sized from a clone of ALL, so the table holds exactly one slot per value.
     */
    public static final int[] MAP = new int[OrdinalTable.Values.ALL.clone().length];

    static {
        try {
            MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
