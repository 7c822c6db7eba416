/*
 * Records an analytics event against a session: the event takes the session's current id and app
 * fields, then both are serialized to JSON and queued in AnalyticsManager's pending maps, keyed by
 * their ids.
 */
package com.calvotro.clover_app.analytics

import com.calvotro.daysmatter.cosmi.AnalyticsManager

class AnalyticsRecorder(
    val session: CSAnalyticsSession
) {
    fun track(
        category: String,
        eventName: String,
        value: String? = null,
        params: Map<String, String>? = null
    ) {
        val event = CSAnalyticsEvent.Builder.run {
            CSAnalyticsEvent(
                session_id = session.session_id,
                app_id = session.app_id,
                app_target = session.app_target,
                category = category,
                event = eventName,
                value = value,
                params = params,
            )
        }
        AnalyticsManager.apply {
            // Tracking again under the same session id replaces the earlier entry, so the newest
            // duration is kept.
            pendingSessions[session.session_id] = session.build()
            pendingEvents[event.event_id] = event.build()
        }
    }
}
