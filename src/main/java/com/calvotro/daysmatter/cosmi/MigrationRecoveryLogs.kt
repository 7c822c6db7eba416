/*
 * Each class keeps its values as fields and builds its text only in invoke. The string formatting,
 * and for RealmBackupSentMessage the file-size read, therefore happen when the logger calls the
 * message, not when the message object is created.
 */
package com.calvotro.daysmatter.cosmi

import java.io.File

// The V3 migration recovery's log lines (MigrationRecoveryManager), built only when JobLogger is
// enabled. The int of the (kind, value) messages is the step that logs them.

class BackupCreatedMessage(private val eventCount: Int, private val backupFilePath: String) : () -> Any {
    override fun invoke(): Any = "prepareMigrationBackup created eventCount:$eventCount backupFile:$backupFilePath"
}

class AutoRestoreAttemptMessage(private val attempt: Int) : () -> Any {
    override fun invoke(): Any = "handlePendingMigrationRestore auto restore attempt:$attempt"
}

class RecoveryStartMessage(
    private val previousEventCount: Int,
    private val currentEventCount: Int,
    private val backupFilePath: String?
) : () -> Any {
    /**
     * A null backupFilePath prints as the text null, so the line still shows that no backup path
     * was known.
     */
    override fun invoke(): Any =
        "showMigrationRecoveryDialog previousEventCount:$previousEventCount currentEventCount:$currentEventCount backupFilePath:$backupFilePath"
}

class RecoveryDialogSkippedMessage : () -> Any {
    override fun invoke(): Any = "showMigrationRecoveryDialog skipped, already shown"
}

class RealmBackupMissingMessage(private val step: Int, private val file: File) : () -> Any {
    override fun invoke(): Any = "step $step realm backup missing:${file.absolutePath}"
}

class RealmBackupSentMessage(private val step: Int, private val file: File) : () -> Any {
    /**
     * file.length() is read when invoke runs and returns 0 for a missing file, so a file removed
     * before logging shows length 0.
     */
    override fun invoke(): Any = "step $step realm backup sent to Sentry:${file.absolutePath} length:${file.length()}"
}

class RecoveryFailedMessage(
    private val previousEventCount: Int,
    private val currentEventCount: Int,
    private val backupFilePath: String?
) : () -> Any {
    override fun invoke(): Any =
        "migration recovery failed previousEventCount:$previousEventCount currentEventCount:$currentEventCount backupFilePath:$backupFilePath"
}

class RecoveryDialogMessageLog(private val step: Int, private val message: String) : () -> Any {
    override fun invoke(): Any = "step $step recovery dialog message:$message"
}

class DialogShownMessage(private val step: Int) : () -> Any {
    override fun invoke(): Any = "step $step recovery dialog shown"
}

class SnapshotRepairMessage(private val step: Int) : () -> Any {
    override fun invoke(): Any = "step $step snapshot repair marked handled"
}

class MigrationDialogDecisionMessage(
    private val currentEventCount: Int,
    private val dialogShown: Boolean,
    private val shouldShow: Boolean
) : () -> Any {
    /**
     * Logs the three values exactly as the caller passed them; nothing here decides whether the
     * dialog appears.
     */
    override fun invoke(): Any =
        "showFailedMigrationDialogIfNeeded currentEventCount:$currentEventCount dialogShown:$dialogShown shouldShow:$shouldShow"
}

/** Logs the migration state at the points where the old (V2) database is about to be replaced. */
object V2ToV3DbDeprecationLogger {
    /**
     * Logs under the tag V2ToV3DbDeprecation. The text is joined with one space only when
     * JobLogger invokes the lambda, so source "restore" and state "start" give "restore start".
     */
    fun log(source: String, state: String) {
        JobLogger.log("V2ToV3DbDeprecation") { "$source $state" }
    }
}
