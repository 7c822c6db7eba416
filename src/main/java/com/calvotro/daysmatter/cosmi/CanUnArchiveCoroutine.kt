package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

/**
 * Returns whatever checkUnArchive returns, run inside a fresh coroutine scope.
 */
suspend fun canUnArchiveCoroutine(archiveTag: String) = coroutineScope {
    ModelPresenter.canUnArchiveAwait(archiveTag)
}

/** Java callers' form of [canUnArchiveCoroutine]; the continuation argument is unused. */
class CanUnArchiveCoroutine(private val archiveTag: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = canUnArchiveCoroutine(archiveTag)
}
