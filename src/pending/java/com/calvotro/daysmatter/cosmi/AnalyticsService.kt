package com.calvotro.daysmatter.cosmi

/**
 * The type map is sent as query parameters alongside the encoded body.
 */
internal interface AnalyticsService {
    @ServiceCall
    @MethodLabel2("/api/app_sessions/ping")
    fun sendPing(@Body ping: PurchaseRequestBody, @Query type: Map<String, String>, @HeaderMap headers: Map<String, String>): ApiCall<PingResponse>
}
