/*
 * Static helpers that send favourite requests through a FavoriteApi. Each one enqueues the call
 * and passes its result to the given Retrofit callback.
 */
package com.calvotro.clover_cloud.net_controller;

import com.calvotro.clover_cloud.models.CSFavModel;
import com.calvotro.daysmatter.cosmi.FavoriteApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Callback;

/**
 * Each call adds optional post headers and passes the api call's result to responseCallback
 * through enqueue.
 */
public class CSFavController {

    public static void listFavInfos(FavoriteApi api, final String token, final Callback<CSFavModel> responseCallback, RequestBody body, String xIcPostAt, boolean postZ, Map<String, String> header){
        // A null header becomes an empty map, so the api is never given null for it.
        if(null == header) header = new HashMap<>();
        final Map<String, String> headerMap = new HashMap<>();
        // The two IC-Post headers go in a map separate from header. When postZ is false that map
        // is empty and xIcPostAt is ignored, so it may be null here.
        if(postZ){
            headerMap.put("IC-Post-At", xIcPostAt);
            headerMap.put("IC-Post-Z", "1");
        }
        // enqueue returns at once, and responseCallback runs later when the response or a failure
        // arrives.
        api.addEntry(token, headerMap, body, header).enqueue(responseCallback);
    }

    public static void updateFavInfos(FavoriteApi api, final String token, final Callback<CSFavModel> responseCallback, RequestBody body, String xIcPostAt, boolean postZ, Map<String, String> header ){
        if(null == header) header = new HashMap<>();
        final Map<String, String> headerMap = new HashMap<>();
        if(postZ){
            headerMap.put("IC-Post-At", xIcPostAt);
            headerMap.put("IC-Post-Z", "1");
        }
        // Handles headers the same way as listFavInfos but sends the request through
        // fetchFavorites.
        api.fetchFavorites(token, headerMap, body, header).enqueue(responseCallback);
    }

    /**
     * Sends only the token and header through deleteFavorites, with no body and no IC-Post
     * headers.
     */
    public static void listUserFavInfos(FavoriteApi api, final String token, final Callback<CSFavModel> responseCallback, Map<String, String> header){
        if(null == header) header = new HashMap<>();
        api.deleteFavorites(token, header).enqueue(responseCallback);
    }
}
