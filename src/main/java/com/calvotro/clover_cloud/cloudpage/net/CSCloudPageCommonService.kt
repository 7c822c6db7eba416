/*
 * Retrofit GET service whose single call splices a caller-supplied, already-encoded relative path
 * into the base URL, adds an optional query map and returns the raw body.
 */
package com.calvotro.clover_cloud.cloudpage.net

import retrofit2.Call

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CSCloudPageCommonService {
    /**
     * 按自定义路径发起请求，并附带参数表
     */
    @GET("{custom}")
    fun requestUrl(@Path(value = "custom", encoded = true) path: String, @QueryMap queryMap: Map<String, String> = mapOf()): Call<ResponseBody>
}
