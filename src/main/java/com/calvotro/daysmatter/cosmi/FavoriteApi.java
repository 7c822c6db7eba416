/*
 * Retrofit endpoint declarations for a favorites service whose path segment is supplied on each
 * call. Each method returns a Call of CSFavModel and carries DecodeRequired.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.CSFavModel;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FavoriteApi {
    /**
     * Posts a request body with extra query parameters and headers. Because encoded is true,
     * Retrofit inserts the service name into the path as given, without encoding it.
     */
    @POST("/api/v2/{service_name}/favorites")
    @DecodeRequired
    Call<CSFavModel> fetchFavorites(@Path(encoded = true, value = "service_name") String serviceName, @QueryMap Map<String, String> queries, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * Delete sends no body and no query map, only the service name and headers.
     */
    @DecodeRequired
    @DELETE("/api/v2/{service_name}/favorites")
    Call<CSFavModel> deleteFavorites(@Path(encoded = true, value = "service_name") String serviceName, @HeaderMap Map<String, String> headers);

    /**
     * Uses PUT on the entries path rather than on favorites.
     */
    @DecodeRequired
    @PUT("/api/v2/{service_name}/entries")
    Call<CSFavModel> addEntry(@Path(encoded = true, value = "service_name") String serviceName, @QueryMap Map<String, String> queries, @Body RequestBody body, @HeaderMap Map<String, String> headers);
}
