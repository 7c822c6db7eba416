package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_cloud.models.CSSignedModel
import com.calvotro.clover_cloud.models.CSWechatParams
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity

/**
 * Each payment provider has an order creation endpoint and a /success confirmation endpoint for
 * the same productId. Creation returns the data needed to start payment, CSSignedModel for Alipay
 * or CSWechatParams for WeChat Pay, and confirmation returns a CSMarkPaidEntity. Query values may
 * be null.
 */
interface PurchaseApi2 {
    @RequestPath("/api/v2/vendor/purchase/alipay/{productId}")
    @DecodeRequired
    fun createAlipayOrder(@PathParam("productId") productId: String,
                          @Body body: PurchaseRequestBody,
                          @QueryMap query: Map<String, String?>,
                          @HeaderMap headers: Map<String, String>
    ): ApiCall<CSSignedModel>

    @RequestPath("/api/v2/vendor/purchase/alipay/{productId}/success")
    @DecodeRequired
    fun confirmAlipayPayment(@PathParam("productId") productId: String,
                             @Body body: PurchaseRequestBody,
                             @QueryMap query: Map<String, String?>,
                             @HeaderMap headers: Map<String, String>
    ): ApiCall<CSMarkPaidEntity>

    @RequestPath("/api/v2/vendor/purchase/wechatpay/{productId}/success")
    @DecodeRequired
    fun confirmWechatPayment(@PathParam("productId") productId: String,
                             @Body body: PurchaseRequestBody,
                             @QueryMap query: Map<String, String?>,
                             @HeaderMap headers: Map<String, String>
    ): ApiCall<CSMarkPaidEntity>

    @RequestPath("/api/v2/vendor/purchase/wechatpay/{productId}")
    @DecodeRequired
    fun createWechatOrder(@PathParam("productId") productId: String,
                          @Body body: PurchaseRequestBody,
                          @QueryMap query: Map<String, String?>,
                          @HeaderMap headers: Map<String, String>
    ): ApiCall<CSWechatParams>
}
