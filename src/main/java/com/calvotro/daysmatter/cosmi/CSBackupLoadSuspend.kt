/*
 * Adapts the suspend reload to a Function2 so it can be launched as a coroutine block. invoke
 * ignores the scope and starts loadBackupFilesAfterPermission on the given continuation.
 */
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
 * The permission request is skipped when there is no activity or no presenter, but the list is
 * still reloaded afterwards.
 */
suspend fun CSBackupFragment.loadBackupFilesAfterPermission() {
    activity?.let {
        presenter?.ensureStoragePermission(it)
    }
    loadBackupFiles()
}
