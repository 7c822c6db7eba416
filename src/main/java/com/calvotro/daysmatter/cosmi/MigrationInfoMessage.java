/*
 * Kotlin no-argument function that produces a log text about a migration attempt. The text is
 * built from a backup-info object and an optional local backup file, and the string is only
 * assembled when invoke() is called.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class MigrationInfoMessage implements Function0<Object> {
    public final MigrationRecoveryManager.MigrationBackupInfo migrationBackupInfo;
    public final File localRealmBackupFile;

    public MigrationInfoMessage(MigrationRecoveryManager.MigrationBackupInfo migrationBackupInfo, File localRealmBackupFile) {
        this.migrationBackupInfo = migrationBackupInfo;
        this.localRealmBackupFile = localRealmBackupFile;
    }

    @Override
    public final Object invoke() {
        File file = this.localRealmBackupFile;
        // A null file contributes the text "null" through string concatenation, so getAbsolutePath
        // is never called on null.
        return "tryToMigrateToV3 migrationBackupInfo:" + this.migrationBackupInfo + " localRealmBackupFile:" + (file != null ? file.getAbsolutePath() : null);
    }
}
