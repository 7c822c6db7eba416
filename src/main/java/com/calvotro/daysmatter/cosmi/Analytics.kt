package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.analytics.AnalyticsRecorder
import com.calvotro.clover_app.analytics.CSAnalyticsSession

/**
 * The app's own event log: each event goes into the current session's recorder, which queues it
 * in AnalyticsManager for the next upload. The session is made on the first event from
 * AnalyticsGlobals, which the application sets up.
 */
object Analytics {
    private var recorder: AnalyticsRecorder? = null

    @JvmStatic
    @Synchronized
    fun logEvent(category: String, eventName: String, value: String?, params: Map<String, String>?) {
        val recorder = recorder ?: run {
            val application = AnalyticsGlobals.application
            val configuration = AnalyticsGlobals.sessionConfiguration
            val session = CSAnalyticsSession(
                application,
                application.packageName,
                AnalyticsSessionConfiguration(configuration.app_id, configuration.app_version, configuration.app_build)
            )
            // Also kept by name in AnalyticsGlobals.extras, whose recorders get a fresh session at
            // app start (AppLifecycleObserver).
            AnalyticsRecorder(session).also {
                this.recorder = it
                AnalyticsGlobals.extras[application.packageName] = it
            }
        }
        // A session older than 15 minutes gets a new id before the event is recorded.
        recorder.session.updateSession()
        recorder.track(category, eventName, value, params)
    }
}
