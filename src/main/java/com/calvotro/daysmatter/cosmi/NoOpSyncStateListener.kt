/*
 * Sync listener whose success callback does nothing at all.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.cldb_android.SyncStateListener

class NoOpSyncStateListener : SyncStateListener {
    override suspend fun onSyncSuccess() {}
}
