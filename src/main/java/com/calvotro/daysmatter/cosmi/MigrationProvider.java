/*
 * Function0 whose kind picks the result: 0 returns a fixed migration log line, and any other value
 * returns a new GuideDrawableProvider.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MigrationProvider implements Function0<Object> {
    // Selects which of the bundled lambdas this instance runs.
    public final int kind;

    public MigrationProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "tryToMigrateToV3 hideBlockWindow";
            // Each call creates a fresh instance; none is cached.
            default:
                return new GuideDrawableProvider();
        }
    }
}
