/*
 * Retrofit declarations for sync. Commits are posted as a raw request body, and user status is put
 * as form fields. Both calls take caller-supplied query parameters and headers, return a sync
 * response model, and are marked DecodeRequired.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.CSSyncResponseModel;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface SyncApi {
    /**
     * The body is sent as given, so its content type comes from the RequestBody itself.
     */
    @DecodeRequired
    @POST("commits.json")
    Call<CSSyncResponseModel> syncCommits(@Body RequestBody data, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    @PUT("u/status.json")
    @DecodeRequired
    @FormUrlEncoded
    Call<CSSyncResponseModel> syncUserStatus(@FieldMap Map<String, String> data, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);
}
