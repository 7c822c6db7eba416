package com.calvotro.daysmatter.cosmi;

public final class MigrationFailureMessage implements oo0o00O {
    public final int eventCount;

    public MigrationFailureMessage(int eventCount) {
        this.eventCount = eventCount;
    }

    /**
     * The text is built only when invoke runs, from the count given at construction.
     */
    @Override
    public final Object invoke() {
        return "showFailedMigrationDialog currentEventCount:" + this.eventCount;
    }
}
