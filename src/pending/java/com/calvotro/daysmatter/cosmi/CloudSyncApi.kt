package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_cloud.models.CSSyncResponseModel

/**
 * Both calls are marked DecodeRequired, and query parameters and headers are passed per call.
 * Paths are relative to the base URL.
 */
interface CloudSyncApi {
    @DecodeRequired
    @POST("v3/commits.json")
    suspend fun postCommits(
        @Body body: PurchaseRequestBody,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): String?

    @DecodeRequired
    @GET("u/status.json")
    suspend fun getSyncStatus(
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): CSSyncResponseModel?
}
