package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_app.models.CSNewsModel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The history tab's content service: the news banner (on the news host, per language) and the ad
 * list (a full URL on the CDN).
 */
public interface ApiService {
    @GET("news/{lang}")
    ApiCall<List<CSNewsModel>> getNews(@Path("lang") String lang, @QueryMap Map<String, String> params);

    @GET
    ApiCall<ResponseBody> fetchAds(@Url String url, @HeaderMap Map<String, String> headers);
}
