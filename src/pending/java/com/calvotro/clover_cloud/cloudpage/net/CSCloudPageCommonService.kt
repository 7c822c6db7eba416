package com.calvotro.clover_cloud.cloudpage.net

import com.calvotro.daysmatter.cosmi.ApiCall
import com.calvotro.daysmatter.cosmi.MethodLabel
import com.calvotro.daysmatter.cosmi.ParamName
import com.calvotro.daysmatter.cosmi.W3
import com.calvotro.daysmatter.cosmi.W5

interface CSCloudPageCommonService {
    /**
     * 按自定义路径发起请求，并附带参数表
     */
    @MethodLabel("{custom}")
    fun requestUrl(@ParamName(value = "custom", encoded = true) path: String, @W3 queryMap: Map<String, String> = mapOf()): ApiCall<W5>
}
