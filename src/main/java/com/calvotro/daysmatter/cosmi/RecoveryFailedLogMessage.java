/*
 * Builds, only when invoked, a one-line log text recording a failed recovery's previous and
 * current event counts and its backup file path.
 */
package com.calvotro.daysmatter.cosmi;

public final class RecoveryFailedLogMessage implements Invokable {
    public final String backupFilePath;
    public final int currentEventCount;
    public final int previousEventCount;

    /**
     * Arguments come as previous count, current count, then path, unlike the field order above.
     */
    public RecoveryFailedLogMessage(int i, int i2, String str) {
        this.previousEventCount = i;
        this.currentEventCount = i2;
        this.backupFilePath = str;
    }

    @Override
    public final Object invoke() {
        return "buildRecoveryFailedMessage previousEventCount:" + this.previousEventCount + " currentEventCount:" + this.currentEventCount + " backupFilePath:" + this.backupFilePath;
    }
}
