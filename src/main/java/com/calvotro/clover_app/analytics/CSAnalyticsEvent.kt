/*
 * One analytics event, serialized by Gson reflection so each property name becomes a JSON key;
 * @Keep stops minification from stripping those members. The id defaults to a fresh
 * MarketLauncher.generateUuid() value and the time to whole epoch seconds.
 */
package com.calvotro.clover_app.analytics

import androidx.annotation.Keep
import com.calvotro.daysmatter.cosmi.MarketLauncher
import com.google.gson.Gson

@Keep
class CSAnalyticsEvent(
    @Keep
    val session_id: String,
    @Keep
    val app_id: String,
    @Keep
    val app_target: String,
    @Keep
    val event_id: String = MarketLauncher.generateUuid(),
    @Keep
    val time: Long = System.currentTimeMillis() / 1000,
    @Keep
    val category: String,
    @Keep
    val event: String,
    @Keep
    val value: String? = null,
    @Keep
    val params: Map<String, String>? = null
) {

    @Keep
    fun build(): String {
        val gson: Gson = Gson()
        return gson.toJson(this)
    }

    @Keep
    companion object {
        const val PageViewEventName = "TODO"
        @Keep
        val Builder = EventBuilder()

        @Keep
        class EventBuilder {
        }
    }
}
