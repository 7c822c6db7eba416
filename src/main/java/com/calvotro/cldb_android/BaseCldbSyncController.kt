/*
 * Coordinates cloud sync for a signed-in user: subclasses supply account state, the init dialog
 * and the first-sync banner, while flags persisted through ClSharedPreferencesHelper record
 * whether sync was set up and whether the first sync was finished. A sync is started either from
 * the init dialog's result via tryShowSyncInitWindow or later by syncData once the inited flag is
 * set; both reach startSync, which runs cldbManager.syncData on GlobalScope. The isSyncing flow
 * admits one run at a time and is reset after cldbManager.syncData returns.
 */
package com.calvotro.cldb_android

import android.app.Activity
import android.content.Context
import com.calvotro.cldb_android.utils.CLLogHelper
import com.calvotro.cldb_android.utils.ClSharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseCldbSyncController(val context: Context, val cldbManager: CldbManager) {

    val sharedPreferencesHelper = ClSharedPreferencesHelper(context)

    private val TAG = "CldbSyncController"
    /**
     * Claimed with compareAndSet in startSync, so a second call while a sync is running returns
     * without launching anything.
     */
    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing


    val isDownloading: StateFlow<Boolean> = cldbManager.isDownloading
    val lastSyncTime: Long
        get() = sharedPreferencesHelper.lastSyncTime


    abstract val isEnableSync: Boolean

    abstract val isUserSigned: Boolean
    abstract val userToken: String?

    abstract suspend fun tyrToClearDefaultData()

    abstract fun showSyncInitWindow(activity: Activity, cloudDataEmpty: Boolean, onResult: (Int) -> Unit)
    abstract fun showFirstSyncBanner(activity: Activity)


    private fun isSyncInitWindowCanShow(): Boolean {
        CLLogHelper.debugLog(TAG,{"isSyncEnabled isSyncInited:${isSyncInited()} isUserSigned:$isUserSigned  "})
        // Once startSync persists the inited flag, this is false, so the dialog is offered only
        // until the first accepted result.
        return !isSyncInited() && isEnableSync && isUserSigned
    }

    private fun startSync(requireNewSlot: Boolean = false,
                  invalidLocalSlot: Boolean = false,
                  cloudDataEmpty: Boolean = false,
                  firstSync: Boolean = false) {
        if (!isUserSigned) return
        // Persisted before the busy check, so even a call rejected because a sync is running still
        // marks sync as set up and enables later syncData calls.
        setSyncInited(true)
        CLLogHelper.debugLog(TAG, { "startSync start _isSyncing:${_isSyncing.value} invalidLocalSlot：$invalidLocalSlot" })
        if (!_isSyncing.compareAndSet(false, true)) return
        GlobalScope.launch {
            CLLogHelper.debugLog(TAG, { "startSync start GlobalScope _isSyncing:${_isSyncing.value}" })
            val userToken = userToken ?: ""
            // Default data is cleared at most once per user token
            val checked = sharedPreferencesHelper.clearedUserTokenList.contains(userToken)
            CLLogHelper.debugLog(TAG, { "startSync token:$userToken checked:$checked firstSync:$firstSync cloudDataEmpty:$cloudDataEmpty requireNewSlot:$requireNewSlot" })
            // For example, dialog result 1 with non-empty cloud data clears default data, while
            // result 2 (new slot) or empty cloud data skips clearing.
            if (!checked && firstSync && !cloudDataEmpty && !requireNewSlot) {
                CLLogHelper.debugLog(TAG, { "startSync tyrToClearDefaultData" })
                tyrToClearDefaultData()
            }
            if (!checked) {
                // The token is recorded even when clearing was skipped, so a later first sync
                // under the same token never clears.
                sharedPreferencesHelper.clearedUserTokenList += userToken
            }
            cldbManager.syncData(requireNewSlot, invalidLocalSlot)
            CLLogHelper.debugLog(TAG, { "startSync end GlobalScope _isSyncing:${_isSyncing.value} clearedUserTokenList:${sharedPreferencesHelper.clearedUserTokenList}" })
            _isSyncing.value = false

        }

    }

    fun isFirstSyncDone(): Boolean {
        return sharedPreferencesHelper.isFirstSyncDone
    }

    fun isSyncInited(): Boolean {
        CLLogHelper.debugLog(TAG,{"isSyncInited inited:${sharedPreferencesHelper.syncInited}"})
        return sharedPreferencesHelper.syncInited
    }

    fun setFirstSyncDone(isFirstSyncDone: Boolean) {
        sharedPreferencesHelper.isFirstSyncDone = isFirstSyncDone
    }

    fun setOnSlotIdUpdateListener(onSlotIdUpdate: (String) -> Unit) {
        cldbManager.onSlotIdUpdate = onSlotIdUpdate
    }

    fun setSyncInited(isSyncInited: Boolean) {
        CLLogHelper.debugLog(TAG,{"setSyncInited inited:$isSyncInited"})
        sharedPreferencesHelper.syncInited = isSyncInited
    }

    /**
     * Uses all-default flags, so it never clears default data and asks for neither a new nor an
     * invalidated slot.
     */
    fun syncData() {
        if (!isSyncInited()) return
        startSync()
    }

    /**
     * The done flag is set before the banner is shown, so the banner appears at most once. The
     * delayed path re-checks the flag and skips a destroyed activity after 2000 ms, while the
     * direct path switches to Main for the UI call.
     */
    suspend fun tryFinishFirstSync(activity: Activity, delay: Boolean = false) {
        if (isFirstSyncDone()) return
        if (delay) {
            MainScope().launch {
                delay(2000)
                if (!isFirstSyncDone() && !activity.isDestroyed) {
                    setFirstSyncDone(true)
                    showFirstSyncBanner(activity)
                }
            }
        } else {
            setFirstSyncDone(true)
            withContext(Dispatchers.Main) {
                showFirstSyncBanner(activity)
            }
        }
    }

    fun tryShowSyncInitWindow(currentActivity: Activity, cloudDataEmpty: Boolean = false) {
        CLLogHelper.debugLog(TAG,{"tryShowSyncInitWindow cloudDataEmpty:$cloudDataEmpty"})
        if (!isSyncInitWindowCanShow()) return
        CLLogHelper.debugLog(TAG,{"tryShowSyncInitWindow activity:$currentActivity isFinishing:${currentActivity.isFinishing}"})
        if (currentActivity.isFinishing) return
        // Result 1 invalidates the local slot, result 2 requires a new slot
        showSyncInitWindow(currentActivity, cloudDataEmpty) {
            // Any other result code leaves both flags false and runs a plain first sync.
            val invalidLocalSlot = it == 1
            val requireNewSlot = it == 2
            startSync(requireNewSlot, invalidLocalSlot, cloudDataEmpty, firstSync = true)
        }
    }

    companion object {
        const val SYNC_TYPE_CONTAINS_ALL = 0
        const val SYNC_TYPE_CLOUD_FIRST = 1
        const val SYNC_TYPE_LOCAL_FIRST = 2
    }
}
