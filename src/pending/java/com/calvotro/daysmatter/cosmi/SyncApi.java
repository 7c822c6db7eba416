package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.CSSyncResponseModel;

import java.util.Map;

/**
 * Commits are sent as a request body. User status is sent as a form-encoded PUT with query
 * parameters.
 */
public interface SyncApi {
    @SyncEndpoint
    @PostRequest("commits.json")
    ApiCall<CSSyncResponseModel> syncCommits(@Body PurchaseRequestBody data, @Query Map<String, String> queries, @HeaderMap Map<String, String> headers);

    @PutRequest("u/status.json")
    @SyncEndpoint
    @FormEncoded
    ApiCall<CSSyncResponseModel> syncUserStatus(@EncodedParam2 Map<String, String> data, @Query Map<String, String> queries, @HeaderMap Map<String, String> headers);
}
