package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_app.models.CSNewsModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The history tab's news banner service (on the news host, per language).
 */
public interface ApiService {
    @GET("news/{lang}")
    Call<List<CSNewsModel>> getNews(@Path("lang") String lang, @QueryMap Map<String, String> params);
}
