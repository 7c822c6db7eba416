/*
 * Retrofit endpoint that posts the analytics body with query parameters and extra headers,
 * returning a call that the caller enqueues.
 */
package com.calvotro.daysmatter.cosmi

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface AnalyticsService {
    @POST("/api/app_sessions/ping")
    fun sendPing(@Body ping: RequestBody, @QueryMap type: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<PingResponse>
}
