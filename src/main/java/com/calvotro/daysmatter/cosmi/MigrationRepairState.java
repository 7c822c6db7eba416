/*
 * Holds the inputs and the outcome of a repair decision for a completed migration. It is a Kotlin
 * Function0, so the diagnostic message is built only when invoke is called. The fields are final,
 * so the message shows the values given at construction.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class MigrationRepairState implements Function0<Object> {
    public final boolean hasMigrationRecoveryBackup;
    public final int handledVersion;
    public final boolean isFirstInstall;
    public final boolean isMigrated;
    public final boolean shouldRepair;

    public MigrationRepairState(boolean isMigrated, boolean isFirstInstall, int handledVersion, boolean hasMigrationRecoveryBackup, boolean shouldRepair) {
        this.isMigrated = isMigrated;
        this.isFirstInstall = isFirstInstall;
        this.handledVersion = handledVersion;
        this.hasMigrationRecoveryBackup = hasMigrationRecoveryBackup;
        this.shouldRepair = shouldRepair;
    }

    @Override
    public final Object invoke() {
        // The target version is fixed text and not read from any field, so it reads 328 whatever
        // handledVersion holds.
        return "shouldRepairCompletedV3MigrationSnapshot isMigrated:" + this.isMigrated + " isFirstInstall:" + this.isFirstInstall + " handledVersion:" + this.handledVersion + " hasMigrationRecoveryBackup:" + this.hasMigrationRecoveryBackup + " targetVersion:328 shouldRepair:" + this.shouldRepair;
    }
}
