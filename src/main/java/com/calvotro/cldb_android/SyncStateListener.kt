/*
 * A suspending callback for when a sync has succeeded.
 */
package com.calvotro.cldb_android

interface SyncStateListener {
    suspend fun onSyncSuccess()
}
