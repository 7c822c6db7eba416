package com.calvotro.daysmatter.cosmi

internal class AnalyticsPostCallback(private val onSuccess: (eventIds: List<String>, sessionIds: List<String>) -> Unit,
                                     private val eventIds: List<String>,
                                     private val sessionIds: List<String>,
                                     private val onFailure: (eventIds: List<String>, sessionIds: List<String>, removeFromPending: Boolean) -> Unit): ResponseCallback<PingResponse> {
    /**
     * A transport failure keeps the ids stored, so they are sent again on a later upload.
     */
    override fun onFailure(call: ApiCall<PingResponse>, t: Throwable) {
        onFailure(eventIds, sessionIds, false)
    }

    /**
     * Every response, successful or not, ends in onFailure here.
     */
    override fun onResponse(call: ApiCall<PingResponse>, response: Holder<PingResponse>) {
        if (response.first.isSuccessful) {
            val body = response.second
        }
        // Only a 422 response marks the sent data for removal
        onFailure(eventIds, sessionIds, response.first.code == 422)
    }
}
