/*
 * Declares the Retrofit endpoints for the account flow: device session, sign-in and registration,
 * user and device updates, paid status, sign-out, two-step verification, code confirmation and the
 * inbox. Retrofit turns each method into a Call that does nothing until it is executed or
 * enqueued. Every endpoint except the inbox count and read calls carries @DecodeRequired and
 * returns the body as a String. Those two return the raw ResponseBody. Most write calls take a
 * request body plus query and header maps built by the caller, so the caller decides which
 * parameters and headers are sent.
 */
package com.calvotro.daysmatter.cosmi;

import retrofit2.Call;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so the base URL of the Retrofit instance picks the host. encoded = true on
 * the path parameters means uuid and token are inserted as given, without percent-encoding.
 */
public interface AccountApiService {
    // 获取 M Session
    @DecodeRequired
    @POST("users/devices/{uuid}/m_session")
    Call<String> fetchMSession(@Path(encoded = true, value = "uuid") String uuid);

    // 登录
    @DecodeRequired
    @POST("users/sign_in")
    Call<String> signIn(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    // 注册
    @DecodeRequired
    @POST("users")
    Call<String> registerUser(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Shares the users path with registerUser and updateUsers, but uses PUT with a single body
     * plus query and header maps. updateUsers instead sends multipart parts and has no query or
     * header maps.
     */
    @DecodeRequired
    @PUT("users")
    Call<String> createUser(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    // 更新用户信息
    @Multipart
    @DecodeRequired
    @PUT("users")
    Call<String> updateUsers(@PartMap Map<String, RequestBody> bodies);

    // 更新设备
    @DecodeRequired
    @FormUrlEncoded
    @PATCH("users/devices/{uuid}")
    Call<String> updateDevice(@Path(encoded = true, value = "uuid") String uuid, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    // 获取当前用户信息
    @DecodeRequired
    @GET("users/current")
    Call<String> fetchCurrentUser();

    // 更新 Pro 状态
    @DecodeRequired
    @POST("users/mark_paid")
    Call<String> markPaid(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Sends no body or query, only the caller's headers.
     */
    @DecodeRequired
    @DELETE("users/sign_out")
    // 退出账号
    Call<String> signOut(@HeaderMap Map<String, String> headers);

    @DecodeRequired
    @POST("users/double_authenticate_policy")
    // 双重验证是否开启
    Call<String> doubleAuthenticatePolicy(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    @DecodeRequired
    @POST("users/double_authenticate")
    // 双重验证
    Call<String> doubleAuthenticate(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Has the same body, query and header shape as the verification calls above, posted to
     * users/confirm_code.
     */
    @DecodeRequired
    @POST("users/confirm_code")
    Call<String> confirmCode(@Body RequestBody body, @QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Takes no body; the query map and header map are passed through as they are.
     */
    @DecodeRequired
    @GET("comm/inbox")
    Call<String> fetchInbox(@QueryMap Map<String, String> queries, @HeaderMap Map<String, String> headers);

    /**
     * Unlike the calls above, the count and read endpoints return the unparsed ResponseBody, so
     * the caller must read it and close it.
     */
    @GET("comm/inbox/count")
    Call<ResponseBody> fetchInboxCount();

    @GET("comm/inbox/{token}/read")
    Call<ResponseBody> markInboxRead(@Path(encoded = true, value = "token") String token);
}
