/*
 * Immutable holder of an event count and a shown-dialog flag, whose invoke() turns both values
 * into one descriptive string.
 */
package com.calvotro.daysmatter.cosmi;

public final class MigrationDialogMessage implements Invokable {
    public final int eventCount;
    public final boolean hasShownDialog;

    public MigrationDialogMessage(int eventCount, boolean hasShownDialog) {
        this.eventCount = eventCount;
        this.hasShownDialog = hasShownDialog;
    }

    @Override
    public final Object invoke() {
        return "showFailedMigrationDialogIfNeeded eventCount:"
                + eventCount + " hasShownDialog:" + hasShownDialog;
    }
}
