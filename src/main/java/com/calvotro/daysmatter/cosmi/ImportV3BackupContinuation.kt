/*
 * Runs a V3 backup import as a coroutine. The class fits the import into a function taking a scope
 * and a continuation, and starts the suspending extension below directly on that continuation. The
 * extension works on the IO dispatcher inside a blocking wait window, reports the outcome by
 * toast, and on success records the migration and resets local data.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.widget.Toast
import com.calvotro.daysmatter.cosmi.MigrationRecoveryManager.MigrationPrefs
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The import as a coroutine block, the form BackupClickListener launches.
 */
class ImportV3BackupContinuation(
    private val context: Context,
    completion: Continuation<*>?,
    private val source: V3BackupHelper.V3ImportSource,
    private val helper: V3BackupHelper,
    private val backupPath: String
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Returns the import's result at once, or the suspended marker when it suspends, in which case
     * the given continuation is resumed later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { helper.importV3BackupContinuation(context, backupPath, source) })
            .startCoroutineUninterceptedOrReturn(continuation)
}

suspend fun V3BackupHelper.importV3BackupContinuation(
    mContext: Context,
    backupPath: String,
    importOptions: V3BackupHelper.V3ImportSource
): Unit = withContext(Dispatchers.IO) {
    JobLogger.log("V3BackupHelper", BackupImportTask(backupPath))
    val waitTitle = mContext.getString(R.string.time_machine_wait)
    appBlockWindowController.withBlockWindow(
        waitTitle,
        suspend {
            val success = importV3Backup(mContext, importOptions)
            val toastString = if (success) {
                mContext.getString(R.string.v3_time_machine_back_successful, backupPath)
            } else {
                mContext.getString(R.string.v3_time_machine_back_fail, backupPath)
            }

            // Toasts are shown from the main thread, so this is the only step that leaves the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(mContext, toastString, Toast.LENGTH_SHORT).show()
            }
            // The migration is marked successful before local data is reset, and a failed import
            // changes neither.
            if (success) {
                MigrationPrefs.markMigrationSucceeded(mContext)
                resetLocalData(mContext)
            }
        }
    )
}
