/*
 * Manages this app's backups: a weekly automatic backup saved to storage, export through a stream
 * over a freshly generated backup file, and import of two formats chosen by file extension. For
 * .idmbaks files, the stream is copied into a staging file in the cache and a confirmation dialog
 * is shown. The staged file is then passed to backupUseCase.importBackupZip with sync marked as
 * not initialised. For .dmabak files, the bytes are read whole, decrypted and restored through a
 * lazily created backupFileHandler. Import failures are logged to analytics and shown as a
 * read-file toast rather than thrown up to the caller.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.calvotro.clhaze.R
import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.MessageFormat
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class V3BackupHelper(
    context: Context,
    val backupUseCase: BackupUseCase,
    private val cldbSyncController: CldbSyncController,
    val appBlockWindowController: CurrentActivityProvider,
) : BackupHelper() {
    /**
     * Keeps only the application context, so the helper never holds on to the Context passed in,
     * which may be an Activity.
     */
    init {
        this.context = context.applicationContext
    }

    /** What copies the Realm data into cldb at the V3 migration (tryToMigrateToV3Async). */
    val cldbMigrator get() = backupUseCase

    /**
     * Built on first use, which only happens in the .dmabak branch of restoreFromStream.
     */
    private val backupFileHandler by lazy {
        TaskCallable(6, context).invoke() as BackupFileHandler
    }

    /**
     * Returns silently, without backing up, when the eligibility check fails, storage permission
     * is missing, or the last backup is less than seven days old.
     */
    suspend fun performAutoBackup(activity: Activity) {
        if (!PrivacyPresentation.Eligibility.shouldShow()) return

        if (!activity.hasStoragePermission()) {
            return
        }

        // Settings are loaded on demand here because autoBackupTime is read from them just below.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity)
        }

        val lastBackupMillis = AppSettings.autoBackupTime
        val now = System.currentTimeMillis()

        // A stored time of 0 means no backup has been recorded, so the backup goes ahead.
        // Otherwise the window is 604,800,000 ms: with the last backup 3 days ago, the difference
        // is about 259,200,000 ms and the method returns.
        if (lastBackupMillis != 0L &&
            now - lastBackupMillis < 7 * 24 * 60 * 60 * 1000L
        ) return

        try {
            val cal = Calendar.getInstance()
            val timestamp = DateUtils2.formatDate(activity, cal, 0, false)
            val fileName = "auto_daysmatter_backup_$timestamp${getBackupFileSuffix()}"

            // The time is recorded only after this call returns without throwing, so a failed save
            // is retried on the next call.
            saveBackupToStorage(activity, fileName, false)

            // The new time is written both to the in-memory setting and to default shared
            // preferences, so it holds now and after a restart.
            AppSettings.autoBackupTime = now
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putLong("PREFERENCE_AUTO_BACKUP", now)
                .apply()

        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // logged as a backup failure below.
            throw e
        } catch (e: Exception) {
            AnalyticsLogger.logError("autoBackUpData failed:${e.message}", "message:${e.message}", e)
        }
    }

    override fun getBackupFileSuffix() = ".idmbaks"

    /**
     * The string's bytes are copied into a 32-byte array and the remaining bytes stay zero. A
     * string longer than 32 bytes would make arraycopy throw IndexOutOfBoundsException.
     */
    override fun deriveKey(fileName: String): SecretKeySpec {
        // 密钥字节补零到 32 字节
        val d = "BACKUP_KEY_PLACEHOLDER".toByteArray()
        val b = ByteArray(32)
        System.arraycopy(d, 0, b, 0, d.size)
        return SecretKeySpec(b, "AES")
    }

    /**
     * Fills the alert text with the ".dmabak" extension and the app name.
     */
    override fun getBackupMessage(): String = MessageFormat.format(
        context!!.getString(com.calvotro.clover_app.R.string.cs_bak_file_alert_text),
        ".dmabak", context!!.getString(R.string.app_name)
    )

    override fun encryptBytes(key: SecretKeySpec, bytes: ByteArray) = ByteArray(0)
    override fun decryptBytes(key: SecretKeySpec, bytes: ByteArray) = ByteArray(0)
    override fun usesDocumentPicker() = true
    /**
     * Accepts the same two extensions as isSupportedFile.
     */
    override fun needsCopyToStorage(fileName: String) =
        fileName.endsWith(getBackupFileSuffix()) || fileName.endsWith(".dmabak")

    /**
     * The backup file is generated on the main dispatcher. If no file comes back, the method
     * returns null. The wrapper deletes the file's folder when the caller closes the stream.
     */
    override suspend fun openBackupStream(): InputStream? {
        val backupFile = withContext(Dispatchers.Main) {
            backupUseCase.generateBackupDirectoryAwait()
        } ?: return null
        return DeleteParentOnCloseStream(backupFile, FileInputStream(backupFile))
    }

    override fun readBackupBytes(): ByteArray? = null

    override fun restoreFromBytes(context: Context, fileName: String, fileData: ByteArray) {
        // 不做任何处理
    }

    override fun isSupportedFile(fileName: String): Boolean =
        fileName.endsWith(getBackupFileSuffix()) || fileName.endsWith(".dmabak")

    override fun isEncryptedFile(fileName: String): Boolean =
        fileName.endsWith(".dmabak")

    override fun importBackupStream(activity: Activity, fileName: String, inputStream: InputStream) {
        // Dispatches by extension: .idmbaks goes through staging and confirmation, .dmabak goes
        // straight to restoreFromStream, and any other name is ignored.
        if (fileName.endsWith(getBackupFileSuffix())) {
            val stream = if (isEncryptedFile(fileName)) {
                val key = deriveKey(fileName)
                decryptStream(key, inputStream)
            } else inputStream
            val source = prepareImportSource(activity, fileName, stream)
            if (source != null) showImportDialog(activity, fileName, source)
        } else if (fileName.endsWith(".dmabak")) {
            restoreFromStream(activity, fileName, inputStream)
        }
    }

    /**
     * 创建 v3 导入源，失败时记录错误并提示。
     */
    fun prepareImportSource(
        context: Context,
        fileName: String,
        inputStream: InputStream,
    ): V3ImportSource? {
        // Turns any failure from staging into a logged error, a toast and a null return; callers
        // show the dialog only for a non-null source.
        return try {
            createV3ImportSource(fileName, inputStream)
        } catch (e: Exception) {
            AnalyticsLogger.logError(
                "tryToMigrateToV3_error",
                "prepareV3ImportSource",
                e
            )
            AnalyticsLogger.logEventWithSentry(
                "tryToMigrateToV3_error",
                "\u8fc1\u79fb\u8fc7\u7a0b\u51fa\u9519",
                "message:${e.message},source:prepareV3ImportSource"
            )
            Toast.makeText(context, R.string.str_cs_err_readfile, Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * 将输入流复制到缓存目录中的临时文件。
     */
    fun createV3ImportSource(
        fileName: String,
        inputStream: InputStream,
    ): V3ImportSource {
        // For example, "backups/x.idmbaks" becomes "x.idmbaks", so the staging file is
        // cacheDir/v3_import_x.idmbaks.
        val displayName = fileName.substringAfterLast("/")
        val stagingFile = File(context!!.cacheDir, "v3_import_${displayName}").apply {
            parentFile?.mkdirs()
            // Removes a leftover file from an earlier import with the same name before copying.
            delete()
        }
        try {
            // The use blocks close both streams, even when the copy fails.
            inputStream.use { source ->
                FileOutputStream(stagingFile).use { target ->
                    source.copyTo(target)
                }
            }
            return V3ImportSource(file = stagingFile, deleteAfterImport = true)
        } catch (e: Exception) {
            // The partial copy is removed before the error is rethrown to prepareImportSource.
            stagingFile.delete()
            AnalyticsLogger.logError("createV3ImportSource error", "message:${e.message}", e)
            AnalyticsLogger.logError("tryToMigrateToV3_error", "createV3ImportSource", e)
            AnalyticsLogger.logEventWithSentry(
                "tryToMigrateToV3_error",
                "\u8fc1\u79fb\u8fc7\u7a0b\u51fa\u9519",
                "message:${e.message},source:createV3ImportSource"
            )
            throw e
        }
    }

    override fun restoreFromStream(context: Context, fileName: String, inputStream: InputStream) {
        JobLogger.log(LOG_TAG) { JobLogLabels.RESTORE_STREAM_START(fileName, inputStream) }
        // .idmbaks files are staged and confirmed first; only .dmabak files are imported straight
        // away in this method.
        if (fileName.endsWith(getBackupFileSuffix())) {
            // .idmbaks = v3 格式，先展示确认
            val source = prepareImportSource(context, fileName, inputStream)
            if (source != null) {
                showImportDialog(context, fileName, source)
            }
        } else if (fileName.endsWith(".dmabak")) {
            JobLogger.log(LOG_TAG) { JobLogLabels.RESTORE_DMABAK_START(fileName, inputStream) }
            // .dmabak = v2 格式，直接执行导入
            val allBytes = try {
                // The whole file is read into memory and the stream is closed. A read error ends
                // the method with a toast and nothing restored.
                inputStream.use { it.readBytes() }
            } catch (e: IOException) {
                if (JobLogger.enabled) {
                    Log.e(LOG_TAG, "importV2Backup readBytes failed:${e.message}", e)
                }
                AnalyticsLogger.logError("importV2Backup readBytes failed", "message:${e.message}", e)
                Toast.makeText(context, R.string.str_cs_err_readfile, Toast.LENGTH_SHORT).show()
                return
            }
            try {
                // In this branch isEncryptedFile is always true, so the bytes are always decrypted
                // by backupFileHandler before being restored.
                val data = if (isEncryptedFile(fileName)) {
                    val key = backupFileHandler.deriveKey(fileName)
                    val decrypted = backupFileHandler.decryptBytes(key, allBytes)
                    decrypted
                } else allBytes
                backupFileHandler.restoreFromBytes(context, fileName, data)
            } catch (e: Exception) {
                if (JobLogger.enabled) {
                    Log.e(LOG_TAG, "importV2Backup failed:${e.message}", e)
                }
                AnalyticsLogger.logError("importV2Backup error", "message:${e.message}", e)
                Toast.makeText(context, R.string.str_cs_err_readfile, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * deleteAfterImport marks staging copies that importV3Backup must delete; it is false for
     * files that have to survive the import.
     */
    data class V3ImportSource(
        @JvmField val file: File,
        @JvmField val deleteAfterImport: Boolean,
    )

    /** 显示导入确认对话框。 */
    fun showImportDialog(
        context: Context,
        fileName: String,
        source: V3ImportSource,
    ) {
        /**
         * The same cleanup object is given to the positive, negative and cancel listeners, so each
         * way of closing the dialog shares it.
         */
        val cancel = BooleanHolder()
        val cleanup = DeleteTask(cancel, source)
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.cs_alert_title_import))
            setMessage(context.getString(R.string.cs_mg_import_confirm, fileName))
            setPositiveButton(
                context.getString(R.string.cs_bt_yes_ok),
                ConfirmClickListener(this@V3BackupHelper, context, fileName, source, cleanup)
            )
            setNegativeButton(
                this@V3BackupHelper.context!!.getString(R.string.cs_bt_no),
                DialogActionListener(1, cleanup)
            )
            setOnCancelListener(CancelListener(cleanup))
            create().show()
        }
    }

    /**
     * Returns the result of importBackupZip, or false if anything throws. The finally block
     * deletes the source file only when deleteAfterImport is set, whether the import succeeded or
     * not.
     */
    suspend fun importV3Backup(
        context: Context,
        source: V3ImportSource,
    ) = try {
                // Sync is marked as not initialised before the data is replaced.
                cldbSyncController.setSyncInited(false)
                FileInputStream(source.file).use { inputStream ->
                    backupUseCase.importBackupZip(
                        context = context,
                        inputStream = inputStream,
                        password = "BACKUP_KEY_PLACEHOLDER",
                    )
                }
            } catch (e: Exception) {
                if (JobLogger.enabled) {
                    Log.e(LOG_TAG, "importV3BackupAwait failed:${e.message}", e)
                }
                AnalyticsLogger.logError(
                    "tryToMigrateToV3_error",
                    "importV3BackupAwait",
                    e
                )
                AnalyticsLogger.logEventWithSentry(
                    "tryToMigrateToV3_error",
                    "\u8fc1\u79fb\u8fc7\u7a0b\u51fa\u9519",
                    "message:${e.message},source:importV3BackupAwait"
                )
                false
            } finally {
                if (source.deleteAfterImport) source.file.delete()
            }

    /** The backup taken before the v3 migration, kept in the files folder for a retry; null if none could be made. */
    suspend fun createMigrationRecoveryBackup(activity: Activity): File? =
        MigrationRecoveryBackupCoroutine(this, activity).createMigrationRecoveryBackupFile()

    /** Imports that backup again; [result] tells whether the import succeeded. */
    suspend fun importMigrationRecoveryBackup(context: Context, backupFile: File, result: BooleanHolder) {
        // deleteAfterImport is false so the recovery file stays in place for another retry,
        // whatever the outcome.
        result.enabled = importV3Backup(context, V3ImportSource(backupFile, deleteAfterImport = false))
    }

    /**
     * Clears local data first, then refreshes widgets and alarms from the emptied store, marks
     * sync as not initialised, and finally posts a refresh event so listeners reload.
     */
    suspend fun resetLocalData(context: Context) {
        ModelPresenter.clearLocalData(context)
        DateEventHelper.refreshAllWidgets(context)
        AlarmScheduleHelper.runAlarmRefresh(context)
        cldbSyncController.setSyncInited(false)
        EventBusHolder.instance.post(EventBusMessageLocalRefresh())
    }

    /**
     * Shows a share dialog with a success message containing the saved file's URI and a share text
     * naming the app.
     */
    override fun onFileResolved(fileUri: String) {
        val msg = MessageFormat.format(context!!.getString(R.string.str_cs_save_ok), fileUri)
        val shareText = MessageFormat.format(
            context!!.getString(com.calvotro.clover_app.R.string.cs_share_backup_text),
            context!!.getString(R.string.app_name)
        )
        ImageSaver.showShareDialog(context!!, msg, shareText, context!!.getString(R.string.str_cs_share), fileUri)
    }

    companion object {
        /**
         * Tag used for both JobLogger entries and Log.e output in this class.
         */
        private const val LOG_TAG = "V3BackupHelper"
    }
}
