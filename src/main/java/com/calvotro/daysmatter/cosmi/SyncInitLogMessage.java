/*
 * Builds, only when invoked, the log text recording whether commits exist as the sync init screen
 * starts.
 */
package com.calvotro.daysmatter.cosmi;

public final class SyncInitLogMessage implements Invokable {
    public final boolean hasCommits;

    public SyncInitLogMessage(boolean z) {
        this.hasCommits = z;
    }

    @Override
    public final Object invoke() {
        return "startSyncInitActivity hasCommits:" + this.hasCommits;
    }
}
