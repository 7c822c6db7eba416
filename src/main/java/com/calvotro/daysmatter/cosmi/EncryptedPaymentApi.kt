/*
 * Retrofit interface for purchase endpoints: Alipay and WeChat Pay each have an order-creation
 * POST and a matching /success POST, keyed by product id. Every method takes the same request
 * body, query map and header map. Each returns an unexecuted Call, which the caller must execute
 * or enqueue.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

import com.calvotro.clover_cloud.models.CSSignedModel
import com.calvotro.clover_cloud.models.CSWechatParams
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity

interface EncryptedPaymentApi {
    /**
     * The leading slash makes the path absolute, so any path in the Retrofit base URL is dropped.
     * A null value in the query map makes Retrofit throw instead of skipping the key.
     */
    @POST("/api/v2/vendor/purchase/alipay/{productId}")
    @DecodeRequired
    fun createAlipayOrder(@Path("productId") productId: String,
                          @Body body: RequestBody,
                          @QueryMap query: Map<String, String?>,
                          @HeaderMap headers: Map<String, String>
    ): Call<CSSignedModel>

    /**
     * The Alipay success report is parsed into CSMarkPaidEntity, not the CSSignedModel that order
     * creation returns.
     */
    @POST("/api/v2/vendor/purchase/alipay/{productId}/success")
    @DecodeRequired
    fun confirmAlipayPayment(@Path("productId") productId: String,
                             @Body body: RequestBody,
                             @QueryMap query: Map<String, String?>,
                             @HeaderMap headers: Map<String, String>
    ): Call<CSMarkPaidEntity>

    /**
     * The WeChat Pay success report shares its response type with the Alipay one.
     */
    @POST("/api/v2/vendor/purchase/wechatpay/{productId}/success")
    @DecodeRequired
    fun confirmWechatPayment(@Path("productId") productId: String,
                             @Body body: RequestBody,
                             @QueryMap query: Map<String, String?>,
                             @HeaderMap headers: Map<String, String>
    ): Call<CSMarkPaidEntity>

    /**
     * The WeChat Pay order response is CSWechatParams, unlike the Alipay order's CSSignedModel.
     */
    @POST("/api/v2/vendor/purchase/wechatpay/{productId}")
    @DecodeRequired
    fun createWechatOrder(@Path("productId") productId: String,
                          @Body body: RequestBody,
                          @QueryMap query: Map<String, String?>,
                          @HeaderMap headers: Map<String, String>
    ): Call<CSWechatParams>
}
