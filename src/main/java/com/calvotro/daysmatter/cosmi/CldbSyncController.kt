package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import com.calvotro.cldb_android.BaseCldbSyncController
import com.calvotro.cldb_android.CldbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports no signed-in user, an empty token and sync disabled, and the non-suspend sync window
 * hooks do nothing.
 */
class CldbSyncController(
    context: Context,
    cldbManager: CldbManager,
    val syncWindowController: SyncWindowController
) : BaseCldbSyncController(context, cldbManager) {
    val logTag = "CldbSyncController"

    override val isUserSigned: Boolean = false

    override val userToken: String? = ""

    override fun showFirstSyncBanner(activity: Activity) {}

    override fun showSyncInitWindow(
        activity: Activity,
        requireReload: Boolean,
        result: (Int) -> Unit
    ) {}

    // Reports 0 when sync is already enabled, otherwise shows the sync init window on the main thread.
    private suspend fun showSyncInitWindowAsync(
        activity: Activity,
        requireReload: Boolean,
        result: (Int) -> Unit
    ) { 
        @Suppress("UNCHECKED_CAST")
        JobLogger.log(logTag, ActivityLogAction(2, this) as () -> Any)
        val tempContext = context
        // Preferences load only when not yet initialized, so syncEnabled below reflects the stored
        // value.
        if (!CloudSyncPrefs.syncInitialized) {
            CloudSyncPrefs.loadPrefs(tempContext)
        }
        if (CloudSyncPrefs.syncEnabled) {
            // When sync is already enabled, result receives 0 on the caller's dispatcher, not the
            // main thread, and no window is shown.
            result.invoke(0)
        } else {
            withContext(Dispatchers.Main) {
                showSyncInitWindow(
                    syncWindowController,
                    activity,
                    requireReload,
                    result
                )
            }
        }
    }

    override suspend fun tyrToClearDefaultData() {
        ModelPresenter.clearDefaultData(context)
    }

    override val isEnableSync: Boolean = false
}
