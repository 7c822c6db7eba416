/*
 * Returns a log string built from a String value: kind 0 for an album image path during backup
 * generation, and any other kind for a migration backup file name. The constructor takes the value
 * before the kind.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MigrationLogMessage2 implements Function0<Object> {

    public final int kind;
    public final String value;

    public MigrationLogMessage2(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "generateBackupFile allAlbumImagePath path:" + this.value;
            default:
                return "markMigrationUserBackupFileName backupFileName:" + this.value;
        }
    }
}
