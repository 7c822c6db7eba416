/*
 * Retrofit declarations for the vendor purchase endpoints. For each of two payment providers, one
 * call creates a purchase for a product and returns that provider's parameters, and one marks the
 * purchase paid. All four send form-encoded fields and caller-supplied headers, and fill productId
 * into the path.
 */
package com.calvotro.daysmatter.cosmi;

import retrofit2.Call;

import com.calvotro.clover_cloud.models.CSSignedModel;
import com.calvotro.clover_cloud.models.CSWechatParams;
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PurchaseApi {
    /**
     * Retrofit sends nothing until the caller executes or enqueues the returned Call.
     */
    @FormUrlEncoded
    @POST("/api/vendor/purchase/alipay/{productId}")
    Call<CSSignedModel> requestAlipayPurchase(@Path("productId") String productId, @FieldMap Map<String, String> data, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/api/vendor/purchase/wechatpay/{productId}")
    Call<CSWechatParams> requestWechatPurchase(@Path("productId") String productId, @FieldMap Map<String, String> data, @HeaderMap Map<String, String> headers);

    /**
     * The mark-paid paths are the purchase paths with a success suffix, and both return a
     * mark-paid entity.
     */
    @FormUrlEncoded
    @POST("/api/vendor/purchase/alipay/{productId}/success")
    Call<CSMarkPaidEntity> markAlipayPaid(@Path("productId") String productId, @FieldMap Map<String, String> data, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/api/vendor/purchase/wechatpay/{productId}/success")
    Call<CSMarkPaidEntity> markWechatPaid(@Path("productId") String productId, @FieldMap Map<String, String> data, @HeaderMap Map<String, String> headers);
}
