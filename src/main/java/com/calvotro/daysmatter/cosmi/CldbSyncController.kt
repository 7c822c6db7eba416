package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import com.calvotro.cldb_android.BaseCldbSyncController
import com.calvotro.cldb_android.CldbManager
import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's side of cloud sync: the user is the signed-in cloud user, the token its session's;
 * sync is enabled when the cloud pages' store says so (CSAndroidCldpPlatform.isEnableSync, read
 * from "_sync_info"); the sync window is SyncWindowController's. No first-sync banner is shown:
 * nothing in the app has one.
 */
class CldbSyncController(
    context: Context,
    cldbManager: CldbManager,
    val syncWindowController: SyncWindowController
) : BaseCldbSyncController(context, cldbManager) {
    val logTag = "CldbSyncController"

    override val isUserSigned: Boolean
        get() = CloudUserStore.getCachedUser(context) != null

    override val userToken: String?
        get() = CloudSyncController.Provider.getInstance(context).getAccessToken()

    override fun showFirstSyncBanner(activity: Activity) {}

    override fun showSyncInitWindow(
        activity: Activity,
        requireReload: Boolean,
        result: (Int) -> Unit
    ) {
        MainScope().launch { showSyncInitWindowAsync(activity, requireReload, result) }
    }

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

    override val isEnableSync: Boolean
        get() = (CSCloudPageController.requireCloudpageController()?.platformInteractor as? CSAndroidCldpPlatform)
            ?.isEnableSync == true
}
