/*
 * Protects users' events around the move to V3. Before migrating, prepareMigrationBackup writes a
 * recovery backup and persists the migrating flags, the event count and the backup path. On a
 * later launch, runPendingMigrationRestore reads those values and re-imports the backup at most
 * once. If no import is attempted, or the import fails, it falls back to
 * showMigrationRecoveryDialog. All shared state lives in AppSettings fields that are mirrored into
 * default SharedPreferences keys. Phase names written through setV3MigrationPhase record how far
 * the flow got. The companion holds helpers that reset that state after a success and decide
 * whether a snapshot repair is still needed.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import io.realm.Realm
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * backupHelper performs every backup creation, import and local reset done here. The manager keeps
 * no mutable state of its own: everything it remembers goes to AppSettings and preferences.
 */
class MigrationRecoveryManager(
    val backupHelper: V3BackupHelper,
    val appBlockWindowController: CurrentActivityProvider
) {

    /**
     * Returned only when the recovery backup exists on disk. eventCount is the count taken before
     * the backup, and it is later read back as previousEventCount.
     */
    data class MigrationBackupInfo(
        val eventCount: Int,
        val backupFilePath: String
    )

    /**
     * A copy of the Realm file as it stands before the migration, kept beside the recovery backup
     * (which replaces its own folder), for the migration logs and a manual repair.
     */
    fun exportRealmFile(context: Context): File {
        /**
         * The folder is wiped first because each file name carries a new timestamp, so without the
         * wipe old copies would pile up. With it, at most one exported copy remains.
         */
        val dir = File(context.filesDir, "v3_migration_realm").apply {
            deleteRecursively()
            mkdirs()
        }
        val file = File(dir, "V2_daysmatter_${System.currentTimeMillis()}.realm")
        /**
         * use closes the default Realm instance after the copy is written, so the export does not
         * leave an instance open on the calling thread.
         */
        Realm.getDefaultInstance().use { it.writeCopyTo(file) }
        return file
    }

    /**
     * Suspends while the backup is written on the IO dispatcher. If the helper returns null or a
     * file that does not exist, the method returns null and leaves the migrating flags untouched,
     * so a later launch will not try an automatic restore.
     */
    suspend fun prepareMigrationBackup(activity: Activity): MigrationBackupInfo? {
        // This count is the baseline that the recovery dialog later compares against the current
        // count.
        val eventCount = LocalEventRepository.realmCategoryBackupSupplier()
        JobLogger.log("V3MigrationRecovery", { "prepareMigrationBackup start, eventCount:$eventCount" })

        // 在 IO 线程生成迁移自动恢复专用备份
        val backupFile: File? = withContext(Dispatchers.IO) {
            backupHelper.createMigrationRecoveryBackup(activity)
        }

        if (backupFile != null && backupFile.exists()) {
            val backupFilePath = backupFile.absolutePath
            JobLogger.log("V3MigrationRecovery", BackupCreatedMessage(eventCount, backupFilePath))
            // The in-memory fields here and the preference keys below receive the same values.
            // Both also reset the auto-restore and dialog flags, so each new migration gets one
            // fresh restore attempt and one dialog.
            AppSettings.v3Migrating = true
            AppSettings.v3MigratingEventCount = eventCount
            AppSettings.v3BackupFilePath = backupFilePath
            AppSettings.v3AutoRestoreTried = false
            AppSettings.v3RecoverDialogShown = false
            // commit writes synchronously, so these flags survive if the process dies during the
            // migration that follows.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("PREFERENCE_IS_V3_MIGRATING", true)
                .putInt("PREFERENCE_V3_MIGRATING_EVENT_COUNT", eventCount)
                .putString("PREFERENCE_V3_MIGRATION_BACKUP_FILE_PATH", backupFilePath)
                .putBoolean("PREFERENCE_HAS_TRIED_V3_MIGRATION_AUTO_RESTORE", false)
                .putBoolean("PREFERENCE_HAS_SHOWN_V3_MIGRATION_RECOVER_DIALOG", false)
                .commit()
            AppSettings.setV3MigrationPhase(activity, "migration_started")
            JobLogger.log("V3MigrationRecovery", EventMigrationLogSupplier(2, backupFile))
            return MigrationBackupInfo(eventCount = eventCount, backupFilePath = backupFilePath)
        } else {
            // Failure path: only logs and reports, recording the path (or null) together with its
            // existence and size through describeBackupFile.
            JobLogger.log("V3MigrationRecovery", CategoryMigrationLogSupplier(2, backupFile))
            val errorMessage = "eventCount:" + eventCount + ",backupFile:" +
                MigrationPrefs.describeBackupFile(backupFile?.absolutePath)
            AnalyticsLogger.logEventWithSentry(
                "tryToMigrateToV3_error",
                "迁移过程出错",
                "message:$errorMessage,source:prepareMigrationBackup 生成迁移自动恢复专用备份失败"
            )
            return null
        }
    }

    /**
     * Decides between one automatic re-import and the recovery dialog. The import is attempted
     * only when v3Migrating is set and no attempt was recorded. Every other case, including a
     * failed import, ends in showMigrationRecoveryDialog, which may still skip itself if already
     * shown.
     */
    suspend fun runPendingMigrationRestore(activity: Activity) {
        // Each AppSettings read in this class sits behind the same guard, so preferences are
        // loaded by whichever read comes first.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val previousEventCount = AppSettings.v3MigratingEventCount
        val currentEventCount = LocalEventRepository.realmCategoryBackupSupplier()
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val backupFilePath = AppSettings.v3BackupFilePath
        JobLogger.log("V3MigrationRecovery", { "handlePendingMigrationRestore, previousEventCount:$previousEventCount, currentEventCount:$currentEventCount, backupFilePath:$backupFilePath" })
        V2ToV3DbDeprecationLogger.log("handlePendingMigrationRestore", describeMigrationState(activity, previousEventCount, currentEventCount, backupFilePath))

        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val isMigrating = AppSettings.v3Migrating
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val hasTriedAutoRestore = AppSettings.v3AutoRestoreTried
        // Example: isMigrating true and hasTriedAutoRestore false gives an attempt. A relaunch
        // after that attempt finds the tried flag true and goes straight to the dialog.
        val needAutoRestore = isMigrating && !hasTriedAutoRestore
        JobLogger.log("V3MigrationRecovery", AutoRestoreStatus(isMigrating, hasTriedAutoRestore, needAutoRestore))

        if (!needAutoRestore) {
            showMigrationRecoveryDialog(
                activity = activity,
                previousEventCount = previousEventCount,
                currentEventCount = currentEventCount,
                backupFilePath = backupFilePath
            )
            return
        }

        JobLogger.log("V3MigrationRecovery", AutoRestoreAttemptMessage(1))
        // The tried flag is committed before the import starts. A crash during the import
        // therefore still counts as the one attempt, and the next launch shows the dialog instead
        // of retrying.
        AppSettings.v3AutoRestoreTried = true
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("PREFERENCE_HAS_TRIED_V3_MIGRATION_AUTO_RESTORE", true)
            .commit()
        AppSettings.setV3MigrationPhase(activity, "auto_restore_started")
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        // These values are re-read only for the state event below. By this point
        // hasTriedAutoRestore is already true, and lastPhase is auto_restore_started.
        val stateEventCount = AppSettings.v3MigratingEventCount
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val stateBackupFile = MigrationPrefs.describeBackupFile(AppSettings.v3BackupFilePath)
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val stateMessage = "previousEventCount:" + stateEventCount + ",backupFile:" + stateBackupFile +
            ",hasTriedAutoRestore:" + AppSettings.v3AutoRestoreTried +
            ",lastPhase:" + AppSettings.getV3MigrationPhase(activity)
        AnalyticsLogger.logEventWithSentry(
            "tryToMigrateToV3_state",
            "迁移状态",
            "message:$stateMessage,source:markAutoRestoreTried"
        )

        // A null path yields a null File. Both a null file and a missing file fail the check, so
        // the flow reaches the dialog without importing.
        val backupFile = backupFilePath?.let(::File)
        if (backupFile?.exists() != true) {
            // 备份文件不存在时无法自动恢复，直接提示用户手动恢复。
            AppSettings.setV3MigrationPhase(activity, "auto_restore_failed")
            val errorMessage = "backupFile missing " + describeMigrationState(activity, previousEventCount, currentEventCount, backupFilePath)
            AnalyticsLogger.logEventWithSentry(
                "tryToMigrateToV3_error",
                "迁移过程出错",
                "message:$errorMessage,source:handlePendingMigrationRestore"
            )
            showMigrationRecoveryDialog(
                activity = activity,
                previousEventCount = previousEventCount,
                currentEventCount = currentEventCount,
                backupFilePath = backupFilePath
            )
            return
        }

        // The helper reports the import result through this holder's enabled flag, which is read
        // after the IO block returns.
        val restoreReferenceCallback = BooleanHolder()
        AppSettings.setV3MigrationPhase(activity, "auto_restore_importing")
        V2ToV3DbDeprecationLogger.log("handlePendingMigrationRestore_importing", describeMigrationState(activity, previousEventCount, currentEventCount, backupFilePath))
        // 在 IO 线程把迁移前生成的内部备份重新导入
        withContext(Dispatchers.IO) {
            backupHelper.importMigrationRecoveryBackup(activity, backupFile, restoreReferenceCallback)
        }

        JobLogger.log("V3MigrationRecovery", MigrationLogMessage3(3, restoreReferenceCallback))
        // On success, the migration is marked done first, which clears every migrating flag, and
        // only then are local data reset through backupHelper. No dialog is shown on this path.
        if (restoreReferenceCallback.enabled) {
            MigrationPrefs.markMigrationSucceeded(activity)
            backupHelper.resetLocalData(activity)
        } else {
            // The failed phase is recorded before the dialog, so the lastPhase value logged by the
            // dialog reads auto_restore_failed.
            AppSettings.setV3MigrationPhase(activity, "auto_restore_failed")
            val errorMessage = "重新尝试导入内部备份失败 " + describeMigrationState(activity, previousEventCount, currentEventCount, backupFilePath)
            AnalyticsLogger.logEventWithSentry(
                "tryToMigrateToV3_error",
                "迁移过程出错",
                "message:$errorMessage,source:handlePendingMigrationRestore"
            )
            showMigrationRecoveryDialog(
                activity = activity,
                previousEventCount = previousEventCount,
                currentEventCount = currentEventCount,
                backupFilePath = backupFilePath
            )
        }
    }

    /**
     * Shows the dialog at most once per migration attempt. The persisted flag is set only after
     * show() and is cleared again by prepareMigrationBackup and markMigrationSucceeded.
     */
    fun showMigrationRecoveryDialog(
        activity: Activity,
        previousEventCount: Int,
        currentEventCount: Int,
        backupFilePath: String?
    ) {
        // 弹窗只展示一次，依据持久化的已展示标记去重。
        JobLogger.log("V3MigrationRecovery", RecoveryStartMessage(previousEventCount, currentEventCount, backupFilePath))
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        if (AppSettings.v3RecoverDialogShown) {
            JobLogger.log("V3MigrationRecovery", RecoveryDialogSkippedMessage())
            return
        }

        // 存在 realm 迁移备份文件时，把它发送到 Sentry 便于排查。
        val realmBackupDirectory = File(activity.filesDir, "v3_migration_realm_backup")
        val realmBackupFile = File(realmBackupDirectory, "V2_daysmatter_migration.realm")
        if (!realmBackupFile.isFile) {
            JobLogger.log("V3MigrationRecovery", RealmBackupMissingMessage(2, realmBackupFile))
        } else {
            try {
                // Sends the Realm copy together with both counts and both backup names as a single
                // event. Any exception is caught below, so the dialog still follows.
                defaultHelper.invoke(
                    RealmBackupSentryEvent(
                        realmBackupFile = realmBackupFile,
                        previousEventCount = previousEventCount,
                        currentEventCount = currentEventCount,
                        backupFilePath = backupFilePath,
                        userBackupFileName = AppSettings.getV3UserBackupFileName(activity)
                    )
                )
                JobLogger.log("V3MigrationRecovery", RealmBackupSentMessage(3, realmBackupFile))
            } catch (throwable: Exception) {
                // 发送失败不影响后续弹窗，只记录本地日志。
                val errorMessage = "sendLocalRealmBackupToSentryIfNeeded failed:${throwable.message}"
                // The error reaches Logcat only when JobLogger.enabled is set; otherwise the
                // failure is silent.
                if (JobLogger.enabled) {
                    Log.e("V3MigrationRecovery", errorMessage, throwable)
                }
            }
        }
        JobLogger.log("V3MigrationRecovery", RecoveryFailedMessage(previousEventCount, currentEventCount, backupFilePath))
        // activity 已在结束时不弹窗，也不写入已展示标记。
        if (activity.isFinishing || activity.isDestroyed) {
            JobLogger.log("V3MigrationRecovery", EditUnlockTipOrLogMessageTask(2, activity))
            return
        }

        // Reported before the dialog is built. The phase recorded here shows which path led to the
        // dialog.
        AnalyticsLogger.logEventWithSentry(
            "MigrateToV3",
            "showV3MigrationRecoveryFailedDialog 展示迁移自动恢复失败提示",
            "previousEventCount:$previousEventCount,currentEventCount:$currentEventCount,backupFile:${MigrationPrefs.describeBackupFile(backupFilePath)},userBackupFileName:${AppSettings.getV3UserBackupFileName(activity)},lastPhase:${AppSettings.getV3MigrationPhase(activity)}"
        )

        // The dialog is not cancelable, so the user must press cancel or the positive button,
        // whose listener receives this activity.
        AlertDialog.Builder(activity)
            .setTitle(R.string.v3_migration_failed_title)
            .setMessage(
                run {
                    JobLogger.log("V3MigrationRecovery", RecoveryFailedLogMessage(previousEventCount, currentEventCount, backupFilePath))
                    val lines = arrayListOf(activity.getString(R.string.v3_migration_failed_message_1))
                    // Example: previous 120 and current 0 adds the count line, while 0 and 0
                    // leaves it out.
                    if (previousEventCount > 0 || currentEventCount > 0) {
                        // previousEventCount 为迁移前记录的事件数，currentEventCount 为当前事件数。
                        lines.add(
                            activity.getString(
                                R.string.v3_migration_failed_message_event_count,
                                previousEventCount,
                                currentEventCount
                            )
                        )
                    }
                    lines.add(activity.getString(R.string.v3_migration_failed_message_3))
                    // A null or blank user backup name adds no line. Otherwise the name sits
                    // between message_3 and message_4.
                    AppSettings.getV3UserBackupFileName(activity)
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            lines.add(activity.getString(R.string.v3_migration_failed_message_backup_file, it))
                        }
                    lines.add(activity.getString(R.string.v3_migration_failed_message_4))
                    // Paragraphs are separated by a blank line in the dialog text.
                    val message = lines.joinToString(separator = "\n\n")
                    JobLogger.log("V3MigrationRecovery", RecoveryDialogMessageLog(2, message))
                    message
                }
            )
            .setCancelable(false)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.v3_migration_failed_positive, SettingClickListener(activity))
            .show()
        JobLogger.log("V3MigrationRecovery", DialogShownMessage(1))
        // The flag is set only after show(), so the early returns above leave it unset and a later
        // call can still show the dialog.
        AppSettings.v3RecoverDialogShown = true
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("PREFERENCE_HAS_SHOWN_V3_MIGRATION_RECOVER_DIALOG", true)
            .commit()
    }

    /**
     * Builds a one-line key:value summary for logs and Sentry. The auto-restore flag and the phase
     * are read live from AppSettings, so the text reflects the moment of the call rather than the
     * arguments alone.
     */
    fun describeMigrationState(
        activity: Activity,
        previousEventCount: Int,
        currentEventCount: Int,
        backupFilePath: String?
    ): String {
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        return buildString {
            append("previousEventCount:")
            append(previousEventCount)
            append(",currentEventCount:")
            append(currentEventCount)
            append(",backupFile:")
            append(MigrationPrefs.describeBackupFile(backupFilePath))
            append(",hasTriedAutoRestore:")
            append(AppSettings.v3AutoRestoreTried)
            append(",lastPhase:")
            append(AppSettings.getV3MigrationPhase(activity))
        }
    }

    /**
     * Stateless helpers callable without a manager instance. defaultHelper is a single reporter
     * shared by all instances.
     */
    companion object MigrationPrefs {
        private val defaultHelper = RealmBackupSentryReporter()

        /**
         * Example: a null path gives path:null,exists:false,length:0,lastModified:0. Length and
         * modification time are read only when the file exists.
         */
        fun describeBackupFile(backupFilePath: String?): String {
            val backupFile = backupFilePath?.let(::File)
            val exists = backupFile?.exists() == true
            return "path:$backupFilePath,exists:$exists,length:${if (exists) backupFile?.length() ?: 0 else 0},lastModified:${if (exists) backupFile?.lastModified() ?: 0 else 0}"
        }

        /** A first install has nothing to migrate: the V3 model is marked reached without a run. */
        fun migrationJump(activity: Activity) {
            JobLogger.log("V3MigrationRecovery") { "migrationJump: first install, nothing to migrate" }
            markMigrationSucceeded(activity)
        }

        /**
         * Persists the flag that makes showFailedMigrationDialogIfNeeded return immediately from
         * then on.
         */
        fun markMigrationFailedDialogShown(context: Context) {
            JobLogger.log("V3MigrationRecovery", MarkMigrationDialogShown())
            AppSettings.v3FailedDialogShown = true
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREFERENCE_HAS_SHOWN_V3_FAILED_MIGRATION_DIALOG", true)
                .commit()
        }

        /**
         * Sets the migrated flag and clears every per-attempt value. The old phase is read before
         * being overwritten, so a success that followed the auto-restore import can be told apart.
         */
        fun markMigrationSucceeded(context: Context) {
            JobLogger.log("V3MigrationRecovery", ValueSupplier(1))
            // 成功后把旧帐号标记为 migrated，并清理迁移过程产生的临时偏好项。
            val previousPhase = AppSettings.getV3MigrationPhase(context)
            AppSettings.setV3MigrationPhase(context, "migration_succeeded")
            // This key is written with apply, which is asynchronous, while the cleanup below uses
            // commit.
            AppSettings.v3Migrated = true
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREFERENCE_IS_V3_MIGRATED", true)
                .apply()
            AppSettings.v3Migrating = false
            AppSettings.v3MigratingEventCount = 0
            AppSettings.v3RecoverDialogShown = false
            AppSettings.v3BackupFilePath = null
            AppSettings.v3UserBackupFileName = null
            AppSettings.v3AutoRestoreTried = false
            // The phase field and its key are cleared here, after migration_succeeded was stored
            // above.
            AppSettings.v3MigrationLastPhase = null
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREFERENCE_IS_V3_MIGRATING", false)
                .putInt("PREFERENCE_V3_MIGRATING_EVENT_COUNT", 0)
                .putBoolean("PREFERENCE_HAS_SHOWN_V3_MIGRATION_RECOVER_DIALOG", false)
                .remove("PREFERENCE_V3_MIGRATION_BACKUP_FILE_PATH")
                .remove("PREFERENCE_V3_MIGRATION_USER_BACKUP_FILE_NAME")
                .putBoolean("PREFERENCE_HAS_TRIED_V3_MIGRATION_AUTO_RESTORE", false)
                .remove("PREFERENCE_V3_MIGRATION_LAST_PHASE")
                .commit()
            markSnapshotRepairHandled(context)
            // The state event is sent only when this success came from the auto-restore import.
            if (previousPhase == "auto_restore_importing") {
                AnalyticsLogger.logEventWithSentry(
                    "tryToMigrateToV3_state",
                    "迁移状态",
                    "message:previousPhase:$previousPhase,lastPhase:migration_succeeded,source:markMigrationSucceeded"
                )
            }
            // A success also suppresses the old-version failure dialog, so
            // showFailedMigrationDialogIfNeeded does nothing afterwards.
            markMigrationFailedDialogShown(context)
        }

        fun markSnapshotRepairHandled(context: Context) {
            // Migration snapshot recovery handled in V3 migration recovery flow.
            JobLogger.log("V3MigrationRecovery", SnapshotRepairMessage(2))
            // Storing 328 makes needsRecoveryFromRealmBackup return false on every later call,
            // because it checks handledVersion >= 328.
            AppSettings.snapshotRepairHandledVersion = 328
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(
                    "PREFERENCE_V3_MIGRATION_SNAPSHOT_REPAIR_HANDLED_VERSION",
                    328
                )
                .commit()
        }

        /**
         * Returns true only when the repair is not yet handled, the data is already migrated, the
         * app is not in local mode, and the recovery folder holds at least one .idmbaks file.
         */
        fun needsRecoveryFromRealmBackup(context: Context, isLocalMode: Boolean): Boolean {
            // 快照修复版本未处理时，检查恢复目录中是否有 .idmbaks 备份文件。
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(context)
            }
            val handledVersion = AppSettings.snapshotRepairHandledVersion
            if (handledVersion >= 328) {
                return false
            }
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(context)
            }
            val v3Migrated = AppSettings.v3Migrated
            // listFiles gives null when the folder is missing, and the elvis turns that into
            // false.
            val hasRecoveryWorkingDirectory = File(context.filesDir, "v3_migration_recovery")
                .listFiles()
                ?.any { it.isFile && it.name.endsWith(".idmbaks") }
                ?: false
            val required = v3Migrated && !isLocalMode && hasRecoveryWorkingDirectory
            JobLogger.log("V3MigrationRecovery", MigrationRepairState(v3Migrated, isLocalMode, handledVersion, hasRecoveryWorkingDirectory, required))
            // Example: migrated, not local, with no .idmbaks file, returns false and marks the
            // repair handled, so later calls exit early. In local mode or when not migrated,
            // nothing is marked and the check repeats on the next call.
            if (v3Migrated && !isLocalMode && !hasRecoveryWorkingDirectory) {
                // 缺少恢复备份文件时直接标记为已处理。
                markSnapshotRepairHandled(context)
            }
            return required
        }
    }

    /**
     * The payload handed to defaultHelper. The two path fields are nullable because either name
     * may be absent.
     */
    data class RealmBackupSentryEvent(
        val realmBackupFile: File,
        val previousEventCount: Int,
        val currentEventCount: Int,
        val backupFilePath: String?,
        val userBackupFileName: String?
    )

    /**
     * Counts events in a GlobalScope coroutine on the Main dispatcher, which is not tied to the
     * activity lifecycle. Uncaught throwables go to MigrationErrorHandler, which reports them.
     */
    fun showFailedMigrationDialogIfNeeded(activity: Activity) {
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }
        val dialogShown = AppSettings.v3FailedDialogShown
        if (dialogShown) {
            return
        }
        val errorHandler = MigrationErrorHandler(CoroutineExceptionHandler.Key)
        GlobalScope.launch(Dispatchers.Main + errorHandler) {
            val currentEventCount = LocalEventRepository.realmCategoryBackupSupplier()
            JobLogger.log("V3MigrationRecovery", MigrationDialogMessage(currentEventCount, dialogShown))
            // dialogShown is always false here, because true returned earlier, so the decision
            // rests on the count alone. Only an empty store shows the dialog, and any non-zero
            // count marks the dialog as shown so this check never runs again.
            val shouldShow = currentEventCount == 0 && !dialogShown
            JobLogger.log("V3MigrationRecovery", MigrationDialogDecisionMessage(currentEventCount, dialogShown, shouldShow))
            if (!shouldShow) {
                MigrationPrefs.markMigrationFailedDialogShown(activity)
                return@launch
            }

            JobLogger.log("V3MigrationRecovery", MigrationFailureMessage(currentEventCount))
            // Unlike the branch above, returning here leaves the flag unset, so a later call tries
            // again.
            if (activity.isFinishing || activity.isDestroyed) {
                JobLogger.log("V3MigrationRecovery", ActivityStateMessage(activity))
                return@launch
            }

            AnalyticsLogger.logEventWithSentry(
                "MigrateToV3",
                "showFailedMigrationDialog 展示旧版本 V3 迁移失败后的备份恢复提示",
                "currentEventCount:$currentEventCount,userBackupFileName:${AppSettings.getV3UserBackupFileName(activity)}"
            )
            AlertDialog.Builder(activity)
                .setTitle(R.string.v3_migration_failed_old_version_title)
                .setMessage(
                    run {
                        val lines = arrayListOf(
                            activity.getString(R.string.v3_migration_failed_message_2),
                            activity.getString(R.string.v3_migration_failed_message_3)
                        )
                        AppSettings.getV3UserBackupFileName(activity)
                            ?.takeIf { it.isNotBlank() }
                            ?.let {
                                // The name is inserted before the last element, message_3, giving
                                // the order message_2, backup name, message_3.
                                lines.add(lines.size - 1, activity.getString(R.string.v3_migration_failed_message_backup_file, it))
                            }
                        lines.joinToString(separator = "\n\n")
                    }
                )
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.v3_migration_failed_positive, SettingClickListener(activity))
                .show()
            // The flag is set right after show(), so the dialog appears once across launches.
            MigrationPrefs.markMigrationFailedDialogShown(activity)
        }
    }
}
