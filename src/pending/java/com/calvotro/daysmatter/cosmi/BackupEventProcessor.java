/*
 * Fills a scope with details of a local database backup and attaches the backup file, or passes a
 * new AisItemBinding to a scope held as payload. Which method may run depends on the payload's
 * type: onResult needs a MigrationRecoveryManager.RealmBackupEvent and OooO0O0 needs an
 * io.sentry.OooO0o0, so calling the other one throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

public final class BackupEventProcessor implements ScopeObserver, io.sentry.OooOOO.OooO00o {
    public final Object payload;

    public BackupEventProcessor(Object obj) {
        this.payload = obj;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 scope) {
        Intrinsics.OooO0o(scope, "scope");
        scope.OooOoO("MigrateToV3");
        scope.OooOooo("value", "sendLocalRealmBackupToSentryIfNeeded");
        MigrationRecoveryManager.RealmBackupEvent realmBackupEvent = (MigrationRecoveryManager.RealmBackupEvent) this.payload;
        scope.OooOooo("previousEventCount", String.valueOf(realmBackupEvent.previousEventCount));
        scope.OooOooo("currentEventCount", String.valueOf(realmBackupEvent.currentEventCount));
        String str = realmBackupEvent.backupFilePath;
        // A null path or file name is written as an empty string, so every key still gets a value.
        scope.OooOooo("backupFilePath", str == null ? "" : str);
        String str2 = realmBackupEvent.userBackupFileName;
        scope.OooOooo("userBackupFileName", str2 == null ? "" : str2);
        // realmBackupFile must be non-null, unlike the two string fields above.
        scope.OooOOOo(new Attachment(realmBackupEvent.realmBackupFile.getAbsolutePath(), realmBackupEvent.realmBackupFile.getName()));
    }

    @Override
    public void OooO0O0(AisItemBinding aisItemBinding) {
        AisItemBinding aisItemBinding2 = new AisItemBinding();
        ((io.sentry.OooO0o0) this.payload).OooOo(aisItemBinding2);
    }
}
