/*
 * Zero-argument Kotlin function whose invoke returns the same constant string on every call.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MarkMigrationDialogShown implements Function0<Object> {
    @Override
    public final Object invoke() {
        return "markFailedMigrationDialogShown";
    }
}
