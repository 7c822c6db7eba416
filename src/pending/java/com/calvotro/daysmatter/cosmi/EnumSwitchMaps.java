/*
 * Three tables are filled once at class load, each turning an ordinal into a case number starting
 * at 1; any ordinal left unassigned reads as 0 and so matches no case.
 */
package com.calvotro.daysmatter.cosmi;

// Maps ordinals to switch case labels.
public final class EnumSwitchMaps {
    /**
     * Sized from UnboxedEnums.values(3); ordinal 2 maps to 1 and ordinal 1 to 2, leaving ordinal 0
     * at 0.
     */
    public static final int[] THREE_VALUE_MAP = new int[UnboxedEnums.values(3).length];
    public static final int[] FIVE_VALUE_MAP;
    public static final int[] $SwitchMap$com$clover$daysmatter$cosmi$ItemState;

    static {
        try {
            THREE_VALUE_MAP[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            THREE_VALUE_MAP[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Ordinals 1 to 4 map to themselves here, so only ordinal 0 stays 0.
        FIVE_VALUE_MAP = new int[UnboxedEnums.values(5).length];
        try {
            FIVE_VALUE_MAP[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FIVE_VALUE_MAP[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FIVE_VALUE_MAP[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FIVE_VALUE_MAP[4] = 4;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow switch order, not ordinal order: ordinal 4 gets 3, ordinal 3 gets 4,
        // and ordinal 2 stays 0.
        $SwitchMap$com$clover$daysmatter$cosmi$ItemState = new int[ItemState.values().length];
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$ItemState[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$ItemState[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$ItemState[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$ItemState[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
