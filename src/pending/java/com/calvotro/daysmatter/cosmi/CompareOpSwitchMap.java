/*
 * Builds a lookup table that turns each CompareOp constant into a fixed case number from 1 to 8,
 * indexed by the constant's ordinal, so switch code can branch on stable numbers.
 */
package com.calvotro.daysmatter.cosmi;

public final class CompareOpSwitchMap {
    /**
     * Sized by the CompareOp.values() length at class load; a slot left unset stays 0, which no
     * case number uses.
     */
    public static final int[] $SwitchMap$com$clover$daysmatter$cosmi$CompareOp = new int[CompareOp.values().length];

    static {
        // Each assignment has its own try block so that a constant missing from CompareOp at run
        // time (NoSuchFieldError) leaves only its own slot at 0 while the rest are still filled.
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.EQUALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.GREATER_THAN_EQUALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.IDENTITY_EQUALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.IDENTITY_NOT_EQUALS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.LESS_THAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.LESS_THAN_EQUALS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$clover$daysmatter$cosmi$CompareOp[CompareOp.NOT_EQUALS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
