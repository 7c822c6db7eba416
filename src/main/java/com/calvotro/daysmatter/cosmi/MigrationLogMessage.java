/*
 * Deferred log message: invoke builds the v3-migration line, including the first-install flag,
 * only when something asks for it.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MigrationLogMessage implements Function0 {
    public final boolean isFirstInstall;

    public MigrationLogMessage(boolean isFirstInstall) {
        this.isFirstInstall = isFirstInstall;
    }

    @Override
    public final Object invoke() {
        return "tryToMigrateToV3 isFirstInstall: " + isFirstInstall;
    }
}
