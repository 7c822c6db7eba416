package com.calvotro.daysmatter.cosmi

/**
 * Asks for storage permission when attached to an activity, then reloads in either case.
 */
suspend fun CSBackupFragment.loadBackupFilesAfterPermission() {
    activity?.let {
        presenter?.ensureStoragePermission(it)
    }
    loadBackupFiles()
}
