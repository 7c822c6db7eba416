/*
 * Retrofit interface for raw calls to any URL. The full path is given at call time, headers come
 * from a map, and POST sends params as form-encoded fields. Both return the unparsed body.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PaymentApi {

    @GET
    Call<ResponseBody> getRequest(@Url final String path, @HeaderMap Map<String, String> header);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postRequest(@Url final String path, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> header);
}
