/*
 * Typed accessors over one private SharedPreferences file: a JSON-encoded list of cleared user
 * tokens, the current slot id, the last sync time and two sync flags. Each getter reads the stored
 * value on every access and falls back to null, 0 or false when the key is absent. Each setter
 * writes with apply(), which updates memory at once and persists asynchronously.
 */
package com.calvotro.cldb_android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class ClSharedPreferencesHelper(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME_CLDB, Context.MODE_PRIVATE)
    var clearedUserTokenList: List<String>
        get() {
            // A missing key and JSON that Gson cannot parse both end as an empty list, so callers
            // never get null.
            val json = prefs.getString(CL_CLEARED_USER_TOKEN_LIST, null)
            if (json != null) {
                return Gson().fromJson1<List<String>>(json) ?: emptyList()
            }
            return emptyList()
        }
        set(list) {
            val json = Gson().toJson(list)
            prefs.edit().putString(CL_CLEARED_USER_TOKEN_LIST, json).apply()
        }

    var currentSlotId: String?
        get() = prefs.getString(CL_CURRENT_SLOT_ID, null)
        set(slotId) = prefs.edit().putString(CL_CURRENT_SLOT_ID, slotId).apply()

    var lastSyncTime: Long
        get() = prefs.getLong(CL_LAST_SYNC_TIME, 0)
        set(time) = prefs.edit().putLong(CL_LAST_SYNC_TIME, time).apply()

    var syncInited: Boolean
        get() = prefs.getBoolean(CL_SYNC_INITED, false)
        set(inited) = prefs.edit().putBoolean(CL_SYNC_INITED, inited).apply()

    var isFirstSyncDone: Boolean
        get() = prefs.getBoolean(CL_IS_FIRST_SYNC_DONE, false)
        set(done) = prefs.edit().putBoolean(CL_IS_FIRST_SYNC_DONE, done).apply()

    companion object {
        const val PREFERENCES_NAME_CLDB = "PREFERENCES_NAME_CLDB"

        const val CL_CLEARED_USER_TOKEN_LIST = "CL_CLEARED_USER_TOKEN_LIST"
        const val CL_CURRENT_SLOT_ID = "CL_CURRENT_SLOT_ID"
        const val CL_LAST_SYNC_TIME = "CL_LAST_SYNC_TIME"
        const val CL_SYNC_INITED = "CL_SYNC_INITED"
        const val CL_IS_FIRST_SYNC_DONE = "CL_IS_FIRST_SYNC_DONE"
    }
}
