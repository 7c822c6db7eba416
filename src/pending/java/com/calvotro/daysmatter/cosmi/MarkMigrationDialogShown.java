package com.calvotro.daysmatter.cosmi;

/**
 * Always returns the same constant string. Holds no state.
 */
public final class MarkMigrationDialogShown implements Function0 {
    @Override
    public final Object invoke() {
        return "markFailedMigrationDialogShown";
    }
}
