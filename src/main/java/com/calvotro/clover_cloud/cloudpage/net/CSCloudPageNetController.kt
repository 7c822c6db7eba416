/*
 * Builds the HTTP stack for the cloud page API and calls it in two ways: doRequest assembles
 * OkHttp requests by hand, while requestGetPath and requestGetPathString go through the Retrofit
 * service. Both share one OkHttpClient, whose CloudHeaderInterceptor adds version headers plus a
 * slot header that follows currentSlotId. The same client holds an in-memory cookie jar keyed by
 * host. Results come back as lists of unsigned bytes, optionally decoded with MatterIconCodec, or
 * as a string.
 */
package com.calvotro.clover_cloud.cloudpage.net

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

import android.content.Context
import android.util.Log
import com.prilelin.cldp.ExternalValue
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.daysmatter.cosmi.CloudHeaderInterceptor
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.HttpLoggingInterceptor
import com.calvotro.daysmatter.cosmi.MatterIconCodec
import com.calvotro.daysmatter.cosmi.PopupPrefs
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * When baseUrl is omitted, its default calls refreshUserState on cloudNetController and then uses
 * the production URL. devEnvironment only picks the fallback URL used when Retrofit rejects the
 * base URL.
 */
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
            // Calls PopupPrefs.checkLoad only while isLoaded is false; a stored cloudPageBaseUrl
            // then wins over the dev or production default.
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
            // Sends the slot as a header on later requests from okHttpClient. The initial null
            // does not run this setter, so the key is absent until the first assignment, and
            // assigning null stores a null entry.
            interceptor.extraHeaders["IC-Storage-Slot"] = value
        }


    // Parsing throws for a malformed baseUrl and fails construction. doRequest appends paths to
    // this URL's string form, so ".../v2/" plus "users" gives ".../v2/users".
    val baseHttpUrl: HttpUrl = baseUrl.toHttpUrl()

    // 请求头附带云协议版本与应用版本
    val interceptor = CloudHeaderInterceptor(
        context,
        "DMTR-2.0.57",
        cloudNetController,
        doubleAuthPolicy
    ).apply {
        syncTimeEnabled = true
    }.apply {
        // Replaces the interceptor's header map with a mutable linked map, which the currentSlotId
        // setter later writes into.
        extraHeaders = linkedMapOf<String, String?>(
            "IC-Cloud-V" to "2",
            "IC-App-V" to "DMTR-2.0.57",
        )
    }

    val okHttpClient = OkHttpClient.Builder().run {
        retryOnConnectionFailure(false)
        addInterceptor(interceptor)
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        // Each response replaces the host's whole cookie list. Cookies are returned by host alone
        // and live only as long as this client.
        cookieJar(object : CookieJar {//给 Hosts 保存 和取 Cookie
            private val cookieStore = HashMap<String, List<Cookie>>()

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return cookieStore[url.host] ?: arrayListOf()
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookieStore[url.host] = cookies
            }
        })
        // Added after the header interceptor, so the logged requests already carry the extra
        // headers.
        if (needLog) {
            addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        build()
    }

    // 优先使用 baseHttpUrl，失败时回退到默认地址
    private val commonService: CSCloudPageCommonService = with(
        try {
            // Retrofit's baseUrl throws when the URL path does not end in "/", for example
            // ".../api/v2". The catch then rebuilds with the default URL, while doRequest keeps
            // using baseHttpUrl.
            Retrofit.Builder().apply {
                client(okHttpClient)
                baseUrl(baseHttpUrl)
            }
        } catch (e: Exception) {
            Retrofit.Builder().apply {
                client(okHttpClient)
                baseUrl(getDefaultCloudPageBaseUrl(devEnvironment))
            }
        }
    ) {
        build().create(CSCloudPageCommonService::class.java)
    }

    // Reads the whole body into memory, which consumes it, and does not check the HTTP status. A
    // missing body gives null.
    private fun okhttp3.Response.getBodyBytes(): List<UByte>? =
        (body?.bytes()?.toUByte())

    // Maps each signed byte to its unsigned value, so -1 becomes 255.
    private fun ByteArray.toUByte(): List<UByte> =
        asList().map { it.toUByte() }


    // Runs synchronously on the calling thread and lets IOException from execute reach the caller.
    fun doRequest(
        path: String,
        method: String,
        urlParameters: Map<String, String>,
        headerParam: ExternalValue?,
        needDecode: Boolean = false,
    ): List<UByte>? {
        var urlString = path
        // Removes one leading slash so "/users" and "users" both resolve under the base path.
        if (urlString.startsWith("/")) urlString = urlString.substring(1)
        val urlMethodString = method.uppercase(Locale.ROOT)

        val urlFullString = baseHttpUrl.toString() + urlString
        val requestUrlBuilder = urlFullString.toHttpUrl().newBuilder()

        val requestBody: RequestBody? = if (urlMethodString == "GET" || urlMethodString == "HEAD") {
            // headerParam is parsed as a JSON object of strings, and invalid JSON falls back to an
            // empty map. putAll lets urlParameters override it, so {"a":"1"} with a=2, b=3 gives
            // ?a=2&b=3.
            val map = headerParam?.stringValue()?.let { json ->
                try {
                    Gson().fromJson<MutableMap<String, String>>(
                        json,
                        object : TypeToken<MutableMap<String, String>>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    if (JobLogger.enabled) {
                        Log.e("GsonHelper", "fromJson error", e)
                    }
                    null
                }
            } ?: mutableMapOf<String, String>()
            map.putAll(urlParameters)
            for ((key, value) in map) {
                requestUrlBuilder.addQueryParameter(key, value)
            }
            null
        } else {
            // OkHttp's method() rejects POST, PUT and PATCH without a body, which is why those get
            // an empty body.
            val textMediaType = "application/json; charset=utf-8".toMediaType()
            // Other methods send headerParam as a JSON body. A null headerParam yields an empty
            // body for POST, PUT and PATCH, and a null body otherwise.
            headerParam?.stringValue()?.let { it.toRequestBody(textMediaType) }
                ?: if (urlMethodString == "POST" || urlMethodString == "PUT" || urlMethodString == "PATCH") {
                    "".toRequestBody(textMediaType)
                } else null
        }

        val request = Request.Builder().apply {
            url(requestUrlBuilder.build())
            // Asks the server not to keep the connection open for reuse.
            header("Connection", "close")
            method(urlMethodString, requestBody)
        }.build()
        JobLogger.log(TAG) { "doRequest: $request" }

        val response = okHttpClient.newCall(request).execute()
        val bytes = if (needDecode) {
            response.body?.bytes()?.let {
                val headers = response.headers
                val contentType = headers["Content-Type"]
                JobLogger.log("haze") { "contentType: $contentType" }
                // A case-sensitive substring test on Content-Type. A missing ICTY-Time header uses
                // the current epoch seconds, and a non-numeric one throws NumberFormatException.
                if (contentType?.contains("clhaze") ?: false) {
                    val responseTime = headers["ICTY-Time"]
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


    // The path is not escaped, and a leading "/" resolves against the host root and drops the base
    // path. Exceptions are printed and yield null.
    fun requestGetPath(path: String, queryMap: Map<String, String> = emptyMap()): List<UByte>? {

        try {
            val responseData = commonService.requestUrl(path, queryMap).execute()
            return responseData.getBodyBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            if (JobLogger.enabled) {
                Log.e(TAG, "requestGetPath error", e)
            }
        }
        return null
    }

    // Retrofit's body() is null for non-2xx responses, so error statuses give null.
    private fun Response<ResponseBody>.getBodyBytes(): List<UByte>? =
        body()?.bytes()?.toUByte()

    // Decodes the body as text using the Content-Type charset, defaulting to UTF-8. Non-2xx
    // responses and exceptions give null.
    fun requestGetPathString(path: String, queryMap: Map<String, String> = emptyMap()): String? {
        try {
            val responseData = commonService.requestUrl(path, queryMap).execute()
            val apiResponse = responseData.body()
            responseData.code()
            // Reading errorBody consumes it; on success errorBody is null.
            val bytes = responseData.errorBody()?.bytes()?.asList()?.map { it.toUByte() }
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
