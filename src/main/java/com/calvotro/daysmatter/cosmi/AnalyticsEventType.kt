package com.calvotro.daysmatter.cosmi

/**
 * The query parameters that name the kind of post sent to the analytics host.
 */
object AnalyticsEventType {
    @JvmField
    val PING: Map<String, String> = mapOf("type" to "ping")
}
