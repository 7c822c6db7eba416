package com.calvotro.clover_cloud.cloudpage.net

import android.content.Context
import android.util.Log
import com.prilelin.cldp.ExternalValue
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.daysmatter.cosmi.ApiResponse
import com.calvotro.daysmatter.cosmi.C5
import com.calvotro.daysmatter.cosmi.CloudHeaderInterceptor
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.CookieStore
import com.calvotro.daysmatter.cosmi.E5
import com.calvotro.daysmatter.cosmi.Holder
import com.calvotro.daysmatter.cosmi.I0
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.LoggingInterceptor
import com.calvotro.daysmatter.cosmi.MatterIconCodec
import com.calvotro.daysmatter.cosmi.PopupPrefs
import com.calvotro.daysmatter.cosmi.PurchaseRequestBody
import com.calvotro.daysmatter.cosmi.W5
import com.calvotro.daysmatter.cosmi.g6
import com.calvotro.daysmatter.cosmi.l4
import com.calvotro.daysmatter.cosmi.o0O0OO00
import com.calvotro.daysmatter.cosmi.oOO0O0O
import com.calvotro.daysmatter.cosmi.ooO0oOO
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.concurrent.TimeUnit

class CSCloudPageNetController constructor(
    context: Context,
    val cloudNetController: CloudNetController,
    val devEnvironment: Boolean = false,
    baseUrl: String = (cloudNetController.run { refreshUserState();DEFAULT_BASE_URL }),
    val definitionVersion: String? = null,
    val needLog: Boolean = true,
    doubleAuthPolicy: Boolean = false,
) {


    companion object {
        const val DEFAULT_BASE_URL = "https://api.cloudpage.example/api/v2/"
        const val DEFAULT_BASE_URL_DEV = "https://api-dev.cloudpage.example/api/v2/"

        fun getCloudPageBaseUrl(context: Context, isDevMode: Boolean = false): String {
            // PopupPrefs is loaded at most once here. A stored cloudPageBaseUrl wins over the dev
            // or production default.
            if (!PopupPrefs.isLoaded) {
                PopupPrefs.checkLoad(context)
            }
            return PopupPrefs.cloudPageBaseUrl ?: getDefaultCloudPageBaseUrl(isDevMode)
        }

        fun getDefaultCloudPageBaseUrl(isDevMode: Boolean = false): String {
            return if (isDevMode) DEFAULT_BASE_URL_DEV else DEFAULT_BASE_URL
        }
    }


    private val TAG = "CloudPageNetController"


    // 激活插槽
    var currentSlotId: String? = null
        set(value) {
            field = value
            // Every assignment, including null, is written to the header map.
            interceptor.extraHeaders["IC-Storage-Slot"] = value
        }


    val baseHttpUrl = ooO0oOO.OooO00o().run {
        OooO0Oo(null, baseUrl)
        OooO0O0()
    }

    // 请求头附带云协议版本与应用版本
    val interceptor = CloudHeaderInterceptor(
        context = context,
        appVersionName = "DMTR-2.0.57",
        cloudApp = cloudNetController,
        doubleAuthPolicy = doubleAuthPolicy
    ).apply {
        syncTimeEnabled = true
    }.apply {
        // This replaces extraHeaders wholesale. The value type is nullable so the slot header can
        // later hold null.
        extraHeaders = linkedMapOf<String, String?>(
            "IC-Cloud-V" to "2",
            "IC-App-V" to "DMTR-2.0.57",
        )
    }

    val okHttpClient = I0.OooO00o().run {
        OooO0o = false
        OooO00o(interceptor)
        OooO0O0(20, TimeUnit.SECONDS)
        OooO0OO(20, TimeUnit.SECONDS)
        // Cookies are keyed by host only. Each response replaces that host's whole list, and an
        // unknown host gets an empty list.
        OooOO0 = object : CookieStore {//给 Hosts 保存 和取 Cookie
            private val cookieStore = HashMap<String, List<oOO0O0O>>()

            override fun loadForRequest(url: ooO0oOO): List<oOO0O0O> {
                return cookieStore[url.OooO().host] ?: arrayListOf()
            }

            override fun saveFromResponse(url: ooO0oOO, cookies: List<oOO0O0O>) {
                cookieStore[url.OooO().host] = cookies
            }
        }
        if (needLog) {
            OooO00o(LoggingInterceptor().apply {
                level = LoggingInterceptor.Level.BODY
            })
        }
        I0(this)
    }

    // 优先使用 baseHttpUrl，失败时回退到默认地址
    private val commonService: CSCloudPageCommonService = with(
        try {
            g6.OooO0O0().apply {
                OooO0O0 = okHttpClient
                OooO00o(baseHttpUrl)
            }
        } catch (e: Exception) {
            g6.OooO0O0().apply {
                OooO0O0 = okHttpClient
                OooO0O0(getDefaultCloudPageBaseUrl(devEnvironment))
            }
        }
    ) {
        OooO0OO().OooO0O0(CSCloudPageCommonService::class.java)
    }

    private fun ApiResponse.getBodyBytes(): List<UByte>? =
        (body?.bytes()?.toUByte())

    // Each signed byte is reinterpreted as unsigned, for example -1 becomes 255.
    private fun ByteArray.toUByte(): List<UByte> =
        asList().map { it.toUByte() }


    fun doRequest(
        path: String,
        method: String,
        urlParameters: Map<String, String>,
        headerParam: ExternalValue?,
        needDecode: Boolean = false,
    ): List<UByte>? {
        var urlString = path
        // Only one leading slash is dropped, so "/a/b" after ".../api/v2/" gives ".../api/v2/a/b".
        if (urlString.startsWith("/")) urlString = urlString.substring(1)
        // Locale.ROOT keeps "get" → "GET" independent of the device locale.
        val urlMethodString = method.uppercase(Locale.ROOT)

        val urlFullString = baseHttpUrl.toString() + urlString
        val urlBuilder = ooO0oOO.OooO00o()
        urlBuilder.OooO0Oo(null, urlFullString)
        val requestUrlBuilder = urlBuilder.OooO0O0().OooO0o()

        // For GET and HEAD, headerParam's JSON object becomes query parameters. urlParameters are
        // put afterwards, so they win on duplicate keys. Malformed JSON is treated as an empty
        // map, and no body is sent.
        val requestBody: E5? = if (urlMethodString == "GET" || urlMethodString == "HEAD") {
            val map = headerParam?.stringValue()?.let { json ->
                try {
                    Gson().fromJson<MutableMap<String, String>>(
                        json,
                        object : TypeToken<MutableMap<String, String>>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    if (JobLogger.isDebug) {
                        Log.e("GsonHelper", "fromJson error", e)
                    }
                    null
                }
            } ?: mutableMapOf<String, String>()
            map.putAll(urlParameters)
            for ((key, value) in map) {
                requestUrlBuilder.OooO00o(key, value)
            }
            null
        } else {
            val textMediaType = o0O0OO00.OooO00o.OooO00o("application/json; charset=utf-8")
            // Other methods send headerParam as a JSON body. A null headerParam yields a null
            // body.
            headerParam?.stringValue()?.let { PurchaseRequestBody.OooO00o.OooO0O0(it, textMediaType) }
        }

        val request = C5.OooO00o().apply {
            OooO00o = requestUrlBuilder.OooO0O0()
            OooO0OO("Connection", "close")
            OooO0Oo(urlMethodString, requestBody)
        }.OooO0O0()
        JobLogger.log(TAG) { "doRequest: $request" }

        val response = l4(okHttpClient, request).OooO0oO()
        // The status code is never checked; the body bytes are returned as they are.
        val bytes = if (needDecode) {
            response.body?.bytes()?.let {
                val headers = response.headers
                val contentType = headers.OooO00o("Content-Type")
                JobLogger.log("haze") { "contentType: $contentType" }
                if (contentType?.contains("clhaze") ?: false) {
                    // A missing ICTY-Time falls back to the current epoch seconds. A non-numeric
                    // value throws NumberFormatException out of doRequest.
                    val responseTime = headers.OooO00o("ICTY-Time")
                    MatterIconCodec.decodeBytes(
                        responseTime?.toInt() ?: (System.currentTimeMillis() / 1000).toInt(),
                        "icty",
                        it
                    )
                } else it
            }?.toUByte()
        } else {
            response.getBodyBytes()
        }
        return bytes
    }


    fun requestGetPath(path: String, queryMap: Map<String, String> = emptyMap()): List<UByte>? {

        try {
            // Any exception is logged and yields null, as does a missing body.
            val responseData = commonService.requestUrl(path, queryMap).execute()
            return responseData.getBodyBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            if (JobLogger.isDebug) {
                Log.e(TAG, "requestGetPath error", e)
            }
        }
        return null
    }

    private fun Holder<W5>.getBodyBytes(): List<UByte>? =
        second?.bytes()?.toUByte()

    fun requestGetPathString(path: String, queryMap: Map<String, String> = emptyMap()): String? {
        try {
            val responseData = commonService.requestUrl(path, queryMap).execute()
            val apiResponse = responseData.second
            responseData.first.code
            val bytes = responseData.third?.bytes()?.asList()?.map { it.toUByte() }
            // 状态码、响应体与错误体仅被读取，不参与返回
            apiResponse.toString()
            bytes.toString()
            return apiResponse?.string()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
