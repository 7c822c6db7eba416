/*
 * Configures the shared CldbNetWorkController for this app by supplying its name, sync endpoint,
 * header version strings, decode key and version name. It also supplies a custom header that
 * carries a pending last-sync value. getStoreValue always returns null.
 */
package com.calvotro.daysmatter.cosmi

import okhttp3.Interceptor

import android.content.Context
import com.prilelin.cldp.ExternalValue
import com.calvotro.cldb_android.net.CldbNetWorkController
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

class DmtrNetworkController(
    context: Context,
    config: CloudNetController,
    callback: Interceptor?,
    prefix: Boolean
) : CldbNetWorkController(context, config, callback, prefix) {

    override fun evaluateScript(script: ExternalValue, arguments: ExternalValue, context: ExternalValue) {}

    override val appName: String
        get() = "dmtr"

    override val baseSyncUrl: String
        get() {
            val debugMode = AppApplication.debugMode
            return "https://sync.example/api/"
        }

    /**
     * Returns a single IC-Last-Synced header only once per stored value. The value is cleared both
     * in memory and in preferences before returning, so later requests send no custom header until
     * a new value is set.
     */
    override fun getCustomHeader(context: Context): Map<String, String>? {
        @Suppress("UNCHECKED_CAST")
        JobLogger.log("CldbNetWorkController", EditUnlockTipOrLogMessageTask(1, context) as () -> Any)

        // Preferences are loaded lazily on the first request, before lastSyncString is read.
        if (!CloudSyncPrefs.syncInitialized) {
            CloudSyncPrefs.loadPrefs(context)
        }
        val lastSyncString = CloudSyncPrefs.lastSyncString
        if (lastSyncString != null) {
            CloudSyncPrefs.lastSyncString = null
            CloudSyncPrefs.getPrefs(context).edit().putString("CS_PREFERENCE_KEY_LAST_SYNC_STRING", null).apply()
            return java.util.Collections.singletonMap("IC-Last-Synced", lastSyncString)
        }
        return null
    }

    override val headerSyncDocV: String
        get() = "DMTR-1"

    override val headerSyncV: String
        get() = "DMTR-1"

    override fun getStoreValue(key: String): ExternalValue? {
        return null
    }

    override val syncDecodeKey: String
        get() = "cloud_sync"

    override val versionName: String
        get() = "DMTR-2.0.57"
}
