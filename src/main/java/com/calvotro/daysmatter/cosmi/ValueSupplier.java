/*
 * Supplies a value chosen by kind on each invoke: kind 0 yields a new GuideItemSixth on every
 * call, and any other kind yields the same fixed string.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0<Object> {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object str;
        int i = this.kind;
        switch (i) {
            case 0:
                str = new GuideItemSixth();
                break;
            default:
                str = "markMigrationSucceeded";
                break;
        }
        return str;
    }
}
