package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.CSFavModel;

import java.util.Map;

/**
 * Every call inserts service_name into the path unescaped (encoded = true), so the value must
 * already be URL-safe. All responses require decoding.
 */
public interface FavoriteApi {
    @POST("/api/v2/{service_name}/favorites")
    @DecodeRequired
    ApiCall<CSFavModel> fetchFavorites(@Path(encoded = true, value = "service_name") String str, @Query Map<String, String> map, @Body PurchaseRequestBody httpResponse, @HeaderMap Map<String, String> map2);

    /**
     * Delete sends only the path and headers, with no query or body.
     */
    @DecodeRequired
    @DELETE("/api/v2/{service_name}/favorites")
    ApiCall<CSFavModel> deleteFavorites(@Path(encoded = true, value = "service_name") String str, @HeaderMap Map<String, String> map);

    @DecodeRequired
    @PUT("/api/v2/{service_name}/entries")
    ApiCall<CSFavModel> addEntry(@Path(encoded = true, value = "service_name") String str, @Query Map<String, String> map, @Body PurchaseRequestBody httpResponse, @HeaderMap Map<String, String> map2);
}
