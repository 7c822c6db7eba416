/*
 * Reloads the backup list on the target fragment whenever a deletion completes.
 */
package com.calvotro.daysmatter.cosmi

internal class CSBackupFragmentCallback(val target: CSBackupFragment) : BackupHelper.BackupDeletedCallback {

    override fun onComplete() {
        target.loadBackupFiles()
    }

}
