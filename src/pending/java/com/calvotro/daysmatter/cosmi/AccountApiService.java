package com.calvotro.daysmatter.cosmi;

import java.util.Map;

/**
 * Account and inbox endpoints. fetchMSession inserts uuid into the path as given (encoded = true),
 * so the caller must pass a URL-safe value.
 */
public interface AccountApiService {
    // 获取 M Session
    @ApiRequest
    @PostRequest("users/devices/{uuid}/m_session")
    ApiCall<String> fetchMSession(@PathParam(encoded = true, value = "uuid") String uuid);

    // 登录
    @ApiRequest
    @PostRequest("users/sign_in")
    ApiCall<String> signIn(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    // 注册
    @ApiRequest
    @PostRequest("users")
    ApiCall<String> registerUser(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    /**
     * Shares PUT "users" with updateUsers. This method sends one body with queries and headers,
     * while updateUsers sends a map of named parts.
     */
    @ApiRequest
    @PutRequest("users")
    ApiCall<String> createUser(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    // 更新用户信息
    @MethodMarker
    @ApiRequest
    @PutRequest("users")
    ApiCall<String> updateUsers(@PartMapParam Map<String, PurchaseRequestBody> bodies);

    // 更新设备
    @ApiRequest
    @FormEncoded
    @PatchRequest("users/devices/{uuid}")
    ApiCall<String> updateDevice(@PathParam(encoded = true, value = "uuid") String uuid, @EncodedParam2 Map<String, String> params, @RequestHeaders Map<String, String> headers);

    // 获取当前用户信息
    @ApiRequest
    @GetRequest("users/current")
    ApiCall<String> fetchCurrentUser();

    // 更新 Pro 状态
    @ApiRequest
    @PostRequest("users/mark_paid")
    ApiCall<String> markPaid(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    /**
     * Sends only headers, with no body or query parameters.
     */
    @ApiRequest
    @DeleteRequest("users/sign_out")
    // 退出账号
    ApiCall<String> signOut(@RequestHeaders Map<String, String> headers);

    @ApiRequest
    @PostRequest("users/double_authenticate_policy")
    // 双重验证是否开启
    ApiCall<String> doubleAuthenticatePolicy(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    @ApiRequest
    @PostRequest("users/double_authenticate")
    // 双重验证
    ApiCall<String> doubleAuthenticate(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    /**
     * Takes the same body, query and header trio as the other sign-in calls.
     */
    @ApiRequest
    @PostRequest("users/confirm_code")
    ApiCall<String> confirmCode(@Body PurchaseRequestBody body, @QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    /**
     * Inbox calls use paths under "comm/" instead of "users/".
     */
    @ApiRequest
    @GetRequest("comm/inbox")
    ApiCall<String> fetchInbox(@QueryParams Map<String, String> queries, @RequestHeaders Map<String, String> headers);

    @GetRequest("comm/inbox/count")
    ApiCall<ResponseBody> fetchInboxCount();

    /**
     * A GET request marks the message read. token goes into the path unencoded.
     */
    @GetRequest("comm/inbox/{token}/read")
    ApiCall<ResponseBody> markInboxRead(@PathParam(encoded = true, value = "token") String token);
}
