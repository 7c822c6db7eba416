package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AnalyticsPostCallback(private val onSuccess: (eventIds: List<String>, sessionIds: List<String>) -> Unit,
                                     private val eventIds: List<String>,
                                     private val sessionIds: List<String>,
                                     private val onFailure: (eventIds: List<String>, sessionIds: List<String>, removeFromPending: Boolean) -> Unit): Callback<PingResponse> {
    /**
     * A transport failure keeps the ids stored, so they are sent again on a later upload.
     */
    override fun onFailure(call: Call<PingResponse>, t: Throwable) {
        onFailure(eventIds, sessionIds, false)
    }

    /**
     * A 2xx answer reports the ids as sent; any other ends in onFailure.
     */
    override fun onResponse(call: Call<PingResponse>, response: Response<PingResponse>) {
        if (response.isSuccessful) {
            onSuccess(eventIds, sessionIds)
            return
        }
        // Only a 422 response marks the sent data for removal
        onFailure(eventIds, sessionIds, response.code() == 422)
    }
}
