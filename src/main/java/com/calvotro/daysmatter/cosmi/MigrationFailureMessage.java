/*
 * Builds, when invoked, a message with the count captured at construction; e.g. 7 gives
 * "showFailedMigrationDialog currentEventCount:7".
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MigrationFailureMessage implements Function0<Object> {
    public final int eventCount;

    public MigrationFailureMessage(int eventCount) {
        this.eventCount = eventCount;
    }

    @Override
    public final Object invoke() {
        return "showFailedMigrationDialog currentEventCount:" + this.eventCount;
    }
}
