package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.prilelin.cldp.ExternalValue
import com.calvotro.cldb_android.net.CldbNetWorkController
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

class DmtrNetworkController(
    context: Context,
    config: ControllerConfig,
    callback: ControllerCallback,
    prefix: Boolean
) : CldbNetWorkController(context, config, callback, prefix) {

    /**
     * Script evaluation does nothing in this controller.
     */
    override fun evaluateScript(script: ExternalValue, arguments: ExternalValue, context: ExternalValue) {}

    override fun getAppName(): String {
        return "dmtr"
    }

    override fun getBaseSyncUrl(): String {
        val debugMode = AppApplication.debugMode
        return "https://sync.example/api/"
    }

    override fun getCustomHeader(context: Context): Map<String, String>? {
        JobLogger.log("CldbNetWorkController", DeferredTask2(1, context))

        // Load prefs first so lastSyncString reflects the stored value.
        if (!CloudSyncPrefs.isSyncInitialized) {
            CloudSyncPrefs.loadPrefs(context)
        }
        val lastSyncString = CloudSyncPrefs.lastSyncString
        // The last-sync string is sent once: it is cleared in memory and in prefs before the
        // header is returned.
        if (lastSyncString != null) {
            CloudSyncPrefs.lastSyncString = null
            CloudSyncPrefs.getPrefs(context).edit().putString("CS_PREFERENCE_KEY_LAST_SYNC_STRING", null).apply()
            return CollectionCapacity.singletonMap(ColorEntry("IC-Last-Synced", lastSyncString))
        }
        return null
    }

    /**
     * Both sync header versions report the same value.
     */
    override fun getHeaderSyncDocV(): String {
        return "DMTR-1"
    }

    override fun getHeaderSyncV(): String {
        return "DMTR-1"
    }

    /**
     * Provides no stored values and always returns null.
     */
    override fun getStoreValue(key: String): ExternalValue? {
        return null
    }

    override fun getSyncDecodeKey(): String {
        return "cloud_sync"
    }

    override fun getVersionName(): String {
        val versionCode = AppConfig.versionCode
        return "DMTR-2.0.57"
    }
}
