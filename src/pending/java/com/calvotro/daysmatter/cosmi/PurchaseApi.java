package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.CSSignedModel;
import com.calvotro.clover_cloud.models.CSWechatParams;
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity;

import java.util.Map;

/**
 * For each provider, the purchase call for productId fetches order data: a signed model for Alipay
 * and parameters for WeChat Pay. The matching /success call then reports payment for the same
 * productId.
 */
public interface PurchaseApi {
    @FormEncoded
    @PostRequest("/api/vendor/purchase/alipay/{productId}")
    ApiCall<CSSignedModel> requestAlipayPurchase(@PathParam("productId") String productId, @EncodedParam2 Map<String, String> data, @HeaderMap Map<String, String> headers);

    @FormEncoded
    @PostRequest("/api/vendor/purchase/wechatpay/{productId}")
    ApiCall<CSWechatParams> requestWechatPurchase(@PathParam("productId") String productId, @EncodedParam2 Map<String, String> data, @HeaderMap Map<String, String> headers);

    @FormEncoded
    @PostRequest("/api/vendor/purchase/alipay/{productId}/success")
    ApiCall<CSMarkPaidEntity> markAlipayPaid(@PathParam("productId") String productId, @EncodedParam2 Map<String, String> data, @HeaderMap Map<String, String> headers);

    @FormEncoded
    @PostRequest("/api/vendor/purchase/wechatpay/{productId}/success")
    ApiCall<CSMarkPaidEntity> markWechatPaid(@PathParam("productId") String productId, @EncodedParam2 Map<String, String> data, @HeaderMap Map<String, String> headers);
}
