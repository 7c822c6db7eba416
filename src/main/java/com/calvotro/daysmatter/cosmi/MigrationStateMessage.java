/*
 * Builds a log message reporting the isV3Migrating flag each time it is invoked; as a Function0,
 * the text is made only when called.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MigrationStateMessage implements Function0<Object> {
    public final boolean isV3Migrating;

    public MigrationStateMessage(boolean isV3Migration) {
        this.isV3Migrating = isV3Migration;
    }

    @Override
    public final Object invoke() {
        return "handleInterruptedMigrationIfNeeded isV3Migrating:" + this.isV3Migrating;
    }
}
