/*
 * Fills, once during class initialization, an array that gives each of thirteen ScriptCommand
 * constants a fixed number from 1 to 13. A switch can then branch on these numbers whatever order
 * the enum declares its constants in. Any ordinal that is not assigned keeps the array default 0,
 * which no case label matches.
 */
package com.calvotro.daysmatter.cosmi;

public final class KeywordOrdinalMap {
    // Maps ScriptCommand ordinals to the case labels used when switching over commands.
    public static final int[] ordinalMap = new int[ScriptCommand.values().length];

    static {
        // Each assignment has its own guard, so a constant missing from the ScriptCommand class
        // loaded at runtime raises NoSuchFieldError for that entry alone and leaves its slot 0.
        // The array length equals values().length, so every ordinal is in bounds; if APPLY had
        // ordinal 4, ordinalMap[4] would become 1.
        try {
            ordinalMap[ScriptCommand.APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.BREAK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.CASE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.DEFAULT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.CONTINUE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.DEFINE_FUNCTION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.FN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.IF.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.QUOTE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.RETURN.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.SWITCH.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[ScriptCommand.TERNARY.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
