/*
 * Contract for delivering id-keyed event and session JSON, reporting the ids back through a
 * success callback or a failure callback with a delete flag.
 */
package com.calvotro.daysmatter.cosmi

internal interface AnalyticsSender {
    fun sendEvents(eventData: LinkedHashMap<String, String>,
                   sessionData: LinkedHashMap<String, String>,
                   onSuccess: (eventIds: List<String>, sessionIds: List<String>) -> Unit,
                   onFailure: (eventIds: List<String>, sessionIds: List<String>, removeFromPending: Boolean) -> Unit)
}
