/*
 * Static helpers that send sync requests through a SyncApi to Retrofit callbacks, plus factories
 * for the commit, data and push models. The request methods build new header maps on each call and
 * enqueue the request, so they return before any response arrives.
 */
package com.calvotro.clover_cloud.net_controller;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.calvotro.clover_cloud.models.CSSyncCommitModel;
import com.calvotro.clover_cloud.models.CSSyncDataModel;
import com.calvotro.clover_cloud.models.CSSyncPushModel;
import com.calvotro.clover_cloud.models.CSSyncResponseModel;
import com.calvotro.daysmatter.cosmi.SyncApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Callback;

public class CSSyncController {

    public static void pushSyncData(SyncApi api, final Callback<CSSyncResponseModel> responseCallback, RequestBody body, String xIcPostAt, boolean postZ, Map<String, String> header){
        // A null body sends nothing, and the callback is never called, so a caller waiting on it
        // gets no result.
        if(null == body) return;
        // Replaced with an empty string so that the IC-Post-At value is never null when postZ is
        // set.
        if(xIcPostAt == null) xIcPostAt = "";
        if(null == header) header = new HashMap<>();
        final Map<String, String> headerMap = new HashMap<>();

        if(postZ){
            headerMap.put("IC-Post-At", xIcPostAt);
            headerMap.put("IC-Post-Z", "1");
        }
        api.syncCommits(body, headerMap, header).enqueue(responseCallback);
    }

    public static void getUserState(SyncApi api, final Callback<CSSyncResponseModel> responseCallback, boolean postZ, Map<String, String> headers, Map<String, String> params){
        final Map<String, String> headerMap = new HashMap<>();
        // Copies the caller's headers into a new map, so the map passed in is not the one handed
        // to the api.
        if(headers != null){
            headerMap.putAll(headers);
        }

        if(params == null){
            params = new HashMap<>();
        }

        final Map<String, String> postHeaderMap = new HashMap<>();
        if(postZ){
            // A status request gets only IC-Post-Z and never IC-Post-At.
            postHeaderMap.put("IC-Post-Z", "1");
        }

        api.syncUserStatus(headerMap, postHeaderMap, params).enqueue(responseCallback);
    }

    public static CSSyncCommitModel createCommitModel(String commitId){
        return new CSSyncCommitModel();
    }

    public static CSSyncDataModel createDataModel(CSBaseSyncAttribute attribute, CSBaseSyncRelationship relationship, String uuid, int state){
        CSSyncDataModel dataModel = new CSSyncDataModel();
        dataModel.setAttribute(attribute);
        dataModel.setRelationship(relationship);
        return dataModel;
    }

    /**
     * The given string is stored as the migration_policy of a new push model.
     */
    public static CSSyncPushModel getPushModel(String state){
        CSSyncPushModel pushModel = new CSSyncPushModel();
        pushModel.setMigration_policy(state);
        return pushModel;
    }
}
