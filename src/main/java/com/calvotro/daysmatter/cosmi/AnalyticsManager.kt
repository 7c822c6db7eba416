/*
 * Holds analytics events and sessions in memory, writes them to two SharedPreferences files, and
 * uploads them in batches through analyticsSessionManager. uploadEvents reads the stored data
 * once, moves pending items into storage, picks a batch and sends it. The callbacks remove ids
 * through onDeleteLocalData, flush again and clear the uploading flag. context,
 * analyticsSessionManager and onDeleteLocalData must be set before the first upload.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.content.Context

internal object AnalyticsManager {
    val SESSION_PREFS_KEY = "PREFERENCE_NAME_ANALYTICS_SESSION"

    val EVENT_PREFS_KEY = "PREFERENCE_NAME_ANALYTICS_EVENT"

    val pendingEvents = LinkedHashMap<String, String>()

    val pendingSessions = LinkedHashMap<String, String>()

    val storedEvents = LinkedHashMap<String, String>()

    val storedSessions = LinkedHashMap<String, String>()

    /**
     * Set before a request is sent and cleared in either callback, so calls made while a request
     * is in flight return at once.
     */
    @Volatile
    var uploading: Boolean = false

    var loaded = false

    /**
     * Counts consecutive failed uploads and is reset to 0 on success; interval-triggered uploads
     * stop once it passes 3.
     */
    var failedUploads = 0

    lateinit var context: Application

    lateinit var analyticsSessionManager: AnalyticsSender

    lateinit var onDeleteLocalData: (eventIds: List<String>, sessionIds: List<String>) -> Unit

    /**
     * Copies each pending entry into its preferences file and stored map, then empties the pending
     * map. A repeated id overwrites the earlier value.
     */
    fun flushPendingToStorage() {
        // Persists pending events to SharedPreferences
        if (pendingEvents.isNotEmpty()) {
            pendingEvents.entries.forEach { entry ->
                val sp = context.applicationContext.getSharedPreferences(EVENT_PREFS_KEY, Context.MODE_PRIVATE)
                sp.edit().putString(entry.key, entry.value).apply()
                storedEvents[entry.key] = entry.value
            }
            pendingEvents.clear()
        }
        if (pendingSessions.isNotEmpty()) {
            // Persists pending sessions to SharedPreferences
            pendingSessions.entries.forEach { entry ->
                val sp = context.applicationContext.getSharedPreferences(SESSION_PREFS_KEY, Context.MODE_PRIVATE)
                sp.edit().putString(entry.key, entry.value).apply()
                storedSessions[entry.key] = entry.value
            }
            pendingSessions.clear()
        }
    }

    @Synchronized
    internal fun uploadEvents(fromInterval: Boolean) {
        if (uploading) {
            return
        }
        if (fromInterval) {
            // Example: after four failures in a row the count is 4, so interval calls are skipped,
            // while a call with fromInterval false still sends.
            if (failedUploads > 3) {
                return
            }
        }
        if (!loaded) {
            // The flag is set before reading, so preferences are loaded into the stored maps only
            // on the first upload.
            loaded = true
            // Loads the stored events and sessions from SharedPreferences
            val saveEvents = context.applicationContext.getSharedPreferences(EVENT_PREFS_KEY, Context.MODE_PRIVATE).all
            val saveSessions = context.applicationContext.getSharedPreferences(SESSION_PREFS_KEY, Context.MODE_PRIVATE).all
            // The cast assumes every value in these files is a String, as flushPendingToStorage
            // writes them.
            storedEvents.putAll(saveEvents!! as Map<String, String>)
            storedSessions.putAll(saveSessions!! as Map<String, String>)
        }
        flushPendingToStorage()
        // Sends at most 500 events at a time, with only the sessions that share their keys
        var trimmedEvents: LinkedHashMap<String, String> = storedEvents
        // Example: with 620 stored events, the first 500 in insertion order are sent and 120 wait
        // for a later upload. At 500 or fewer, the stored map itself is passed.
        if (storedEvents.size > 500) {
            trimmedEvents = LinkedHashMap()
            var count = 0
            storedEvents.entries.forEach { entry ->
                if (++count <= 500) {
                    trimmedEvents[entry.key] = entry.value
                }
            }
        }
        val trimmedSessions = if (storedEvents.size > 500) {
            val s = storedSessions
            val trimmed: LinkedHashMap<String, String> = LinkedHashMap()
            s.entries.forEach { entry ->
                if (trimmedEvents.containsKey(entry.key)) {
                    trimmed[entry.key] = entry.value
                }
            }
            trimmed
        } else {
            storedSessions
        }
        uploading = true
        analyticsSessionManager.sendEvents(trimmedEvents,
                                           trimmedSessions,
                                           { eventIds, sessionIds ->
                                               onDeleteLocalData(eventIds, sessionIds)
                                               // Items queued while the request ran are saved only
                                               // now, after the sent ids have been removed.
                                               flushPendingToStorage()
                                               failedUploads = 0
                                               uploading = false
                                           },
                                           { eventIds, sessionIds, removeFromPending ->
                                               flushPendingToStorage()
                                               // Otherwise the batch stays stored and is sent again
                                               // on a later upload.
                                               if (removeFromPending) {
                                                   onDeleteLocalData(eventIds, sessionIds)
                                               }
                                               failedUploads++
                                               uploading = false
                                           })
    }
}
