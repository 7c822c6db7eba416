package com.calvotro.daysmatter.cosmi

import io.sentry.Attachment
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Sends the Realm file saved before a failed V3 migration to Sentry, with the migration state, so
 * the failure can be looked into.
 */
class RealmBackupSentryReporter : (MigrationRecoveryManager.RealmBackupSentryEvent) -> Unit {
    override fun invoke(event: MigrationRecoveryManager.RealmBackupSentryEvent) {
        Sentry.captureMessage("V3 migration recovery realm backup", SentryLevel.WARNING) { scope ->
            scope.addAttachment(Attachment(event.realmBackupFile.absolutePath))
            scope.setExtra("previousEventCount", event.previousEventCount.toString())
            scope.setExtra("currentEventCount", event.currentEventCount.toString())
            scope.setExtra("backupFile", MigrationRecoveryManager.describeBackupFile(event.backupFilePath))
            scope.setExtra("userBackupFileName", event.userBackupFileName.toString())
        }
    }
}
