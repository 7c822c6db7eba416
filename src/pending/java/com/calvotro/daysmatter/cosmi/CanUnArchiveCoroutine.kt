package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.coroutineScope

/**
 * Returns whatever checkUnArchive returns, run inside a fresh coroutine scope.
 */
suspend fun canUnArchiveCoroutine(archiveTag: String) = coroutineScope {
    checkUnArchive(archiveTag)
}
