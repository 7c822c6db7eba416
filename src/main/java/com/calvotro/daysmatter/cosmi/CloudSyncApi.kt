/*
 * Retrofit declarations for the sync service: posting commits as a raw body that returns a string,
 * and fetching sync status as a CSSyncResponseModel, both with caller-supplied query parameters
 * and headers.
 */
package com.calvotro.daysmatter.cosmi

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

import com.calvotro.clover_cloud.models.CSSyncResponseModel

interface CloudSyncApi {
    @DecodeRequired
    @POST("v3/commits.json")
    suspend fun postCommits(
        @Body body: RequestBody,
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
