package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * loadBackupFilesAfterPermission as the coroutine block the backup button launches.
 */
class CSBackupLoadSuspend(
    private val fragment: CSBackupFragment,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { fragment.loadBackupFilesAfterPermission() })
            .startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Backs up to a file when attached to an activity (asking for storage permission first), then
 * reloads the list in either case.
 */
suspend fun CSBackupFragment.loadBackupFilesAfterPermission() {
    activity?.let {
        presenter?.backupToFile(it)
    }
    loadBackupFiles()
}
