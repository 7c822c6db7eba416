/*
 * Holds three flags about whether an automatic restore should be tried and, as a no-argument
 * Kotlin function, builds a log message listing all three.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class AutoRestoreStatus implements Function0<Object> {
    public final boolean hasTriedAutoRestore;
    public final boolean isV3Migrating;
    public final boolean shouldAttempt;

    public AutoRestoreStatus(boolean isV3Migrating, boolean hasTriedAutoRestore, boolean shouldAttempt) {
        this.isV3Migrating = isV3Migrating;
        this.hasTriedAutoRestore = hasTriedAutoRestore;
        this.shouldAttempt = shouldAttempt;
    }

    @Override
    public final Object invoke() {
        return "shouldAttemptAutoRestore isV3Migrating:" + this.isV3Migrating + " hasTriedAutoRestore:" + this.hasTriedAutoRestore + " shouldAttempt:" + this.shouldAttempt;
    }
}
