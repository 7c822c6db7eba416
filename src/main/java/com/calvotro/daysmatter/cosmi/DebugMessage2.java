/*
 * Supplies a fixed debug message as a Kotlin Function0, chosen by index. Index 0 and index 1 each
 * map to their own text, and every other index, negatives included, gets the third.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class DebugMessage2 implements Function0<Object> {
    public final int index;

    public DebugMessage2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return "provideDatabase start";
            case 1:
                return "getAllImagePath";
            default:
                return "markV3MigrationSnapshotRepairHandled version:328";
        }
    }
}
