/*
 * Builds, once during class initialization, a table indexed by OpCode ordinal that gives each
 * listed constant a fixed switch case number from 1 to 13. Switches on OpCode can index this
 * table, so their case numbers stay stable even if the enum's declaration order changes.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * Maps {@link OpCode} constants to the case indices used by switch statements.
 */
public final class OpCodeSwitchMap {
    /**
     * Sized from the enum's length at run time; any ordinal without an assignment stays 0, so a
     * constant not listed below matches no case.
     */
    public static final int[] $SwitchMap$com$clover$daysmatter$cosmi$OpCode = new int[OpCode.values().length];

    static {
        // Each assignment has its own try so that a constant missing from the OpCode loaded at run
        // time throws NoSuchFieldError, which is swallowed, and the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.ASSIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.CONST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.CREATE_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.CREATE_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.EXPRESSION_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, GET maps to case 6 whatever its ordinal is, because the index comes
            // from GET.ordinal() and the value is fixed.
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.GET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.GET_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.GET_PROPERTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.NULL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.SET_PROPERTY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.TYPEOF.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.UNDEFINED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$OpCode[OpCode.VAR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
