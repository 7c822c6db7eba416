/*
 * Fills a table sized to Mode's value count, where entry i holds i + 1: ordinal 2 maps to label 3.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * Maps {@link Mode} ordinals to switch case labels.
 */
public final class SwitchMapHolder {
    public static final int[] modeSwitchMap = new int[Mode.values().length];

    static {
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError leaves only that entry at
            // 0 while the rest still fill.
            modeSwitchMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
