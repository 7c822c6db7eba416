/*
 * Deletes sent ids from both preferences files and from AnalyticsManager's stored maps, matching
 * the onDeleteLocalData signature. An id missing from either place is ignored, and apply() writes
 * the removals asynchronously.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context

internal object RemoveSentIdsAction: Function2<List<String>, List<String>, Unit> {
    override fun invoke(eventIdList: List<String>, sessionIdList: List<String>) {
        eventIdList.forEach {
            val sp = AnalyticsManager.context.applicationContext.getSharedPreferences(AnalyticsManager.EVENT_PREFS_KEY, Context.MODE_PRIVATE)
            sp.edit().remove(it).apply()
            AnalyticsManager.storedEvents.remove(it)
        }
        sessionIdList.forEach {
            val sp = AnalyticsManager.context.applicationContext.getSharedPreferences(AnalyticsManager.SESSION_PREFS_KEY, Context.MODE_PRIVATE)
            sp.edit().remove(it).apply()
            AnalyticsManager.storedSessions.remove(it)
        }
    }
}
