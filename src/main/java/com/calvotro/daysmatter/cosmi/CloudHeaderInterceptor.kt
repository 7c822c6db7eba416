/*
 * Adds device, locale, app, auth-token, static and per-request headers to each outgoing OkHttp
 * request, then post-processes the response. When syncTimeEnabled is set and the response carries
 * the sync-time header, the body is wrapped so the server time travels with it, and a failed body
 * is read, optionally passed through the cipher decode, and replaced. A 401 is parsed into a
 * CSErrorEntity when possible and reported through unauthorizedListener as a CSMessageUserState.
 * The configuration fields are plain vars read on every call, so set them before requests flow.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.os.Build
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.CSErrorEntity
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.google.gson.Gson
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

class CloudHeaderInterceptor(
    val mContext: Context,
    val appName: String?,
    val mCSCloudNetController: CloudNetController,
    val doubleAuthPolicy: Boolean
) : Interceptor {

    /**
     * Headers added to every request; entries with a null value are skipped.
     */
    var extraHeaders: MutableMap<String, String?> = mutableMapOf()
    /**
     * Each lambda is called once per request, so its value can change between requests; null
     * entries are skipped.
     */
    val dynamicHeaders: MutableMap<String, (() -> String)?> = mutableMapOf()
    /**
     * Name of the response header holding the server sync time; when still null, the first
     * response handled with sync time enabled sets it to "CL-SYNC-Time".
     */
    var syncTimeHeader: String? = null
    /**
     * When set, a failed response's body bytes go through MatterIconCodec.decodeBytes with this
     * key and the server time.
     */
    var cipherKey: String? = null
    var syncTimeEnabled: Boolean = false
    /**
     * Receives a CSMessageUserState for every 401 response.
     */
    var unauthorizedListener: CloudNetController.MessageStateListener? = null

    init {
        mCSCloudNetController.getAccessToken()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // URL-encoded before sending, so a model with spaces such as "android-X Y-14" is sent as
        // "android-X+Y-14".
        val deviceInfo = "android-${Build.MODEL}-${Build.VERSION.RELEASE}"

        requestBuilder.addHeader(
            "IC-Device",
            URLEncoder.encode(deviceInfo, "UTF-8")
        )
        // header() replaces any Accept value already on the request, unlike the addHeader calls.
        requestBuilder.header("Accept", "application/json")

        val locale = mContext.getString(R.string.cs_ic_locale)
        requestBuilder.addHeader("IC-Locale", locale)

        appName?.let {
            requestBuilder.addHeader("IC-App", it)
            requestBuilder.addHeader("IC-Auth-App", it)
        }

        try {
            val token = mCSCloudNetController.getAccessToken()
            // A null token still sends the header with an empty value; if getAccessToken throws
            // IllegalArgumentException, the header is left out and the request proceeds.
            requestBuilder.addHeader("IC-Auth-Token", token ?: "")
        } catch (e: IllegalArgumentException) {
        }

        if (extraHeaders.isNotEmpty()) {
            for (key in extraHeaders.keys) {
                val value = extraHeaders[key]
                if (value != null) {
                    requestBuilder.addHeader(key, value)
                }
            }
        }

        if (dynamicHeaders.isNotEmpty()) {
            for (key in dynamicHeaders.keys) {
                val lambda =dynamicHeaders[key]
                if (lambda != null) {
                    // addHeader appends, so a key present in both maps is sent twice.
                    requestBuilder.addHeader(key, lambda())
                }
            }
        }

        val finalRequest = requestBuilder.build()

        // A holder lets the sync-time step swap in the rebuilt response that the 401 check and
        // return then use.
        val originResponse = ValueHolder<Response>().also { holder ->
            holder.value = chain.proceed(finalRequest)
        }

        val serverTimeHolder = ValueHolder<String?>()
        
        // Wraps the body with the server sync time and, for failed responses, rewrites the body bytes
        // (decoded with the cipher key when one is set).
        if (syncTimeEnabled) {
            val responseBuilder = originResponse.value.newBuilder()
            if (syncTimeHeader == null) syncTimeHeader = "CL-SYNC-Time"
            // If the header is absent, the response is rebuilt with its original body.
            val serverTime = originResponse.value.header(syncTimeHeader!!)
            serverTimeHolder.value = serverTime
            if (serverTime != null) {
                val forwardingBody = ForwardingResponseBody(originResponse.value.body)
                forwardingBody.decodeType = serverTime
                responseBuilder.body(forwardingBody)
                val message = InterceptDebugMessage(serverTimeHolder, this, originResponse)
                JobLogger.log("CSHeaderInterceptor", message)
                if (!originResponse.value.isSuccessful) {
                    // bytes() consumes the original body, so it must be replaced below; the server
                    // time is parsed with toInt() for the decode.
                    val errorBytes = if (cipherKey != null) {
                        originResponse.value.body?.bytes()?.let { bytes ->
                            MatterIconCodec.decodeBytes(serverTimeHolder.value!!.toInt(), cipherKey!!, bytes)
                        }
                    } else {
                        originResponse.value.body!!.bytes()
                    }
                    if (errorBytes != null) {
                        JobLogger.log("CSHeaderInterceptor", InterceptedErrorBody(errorBytes))
                        val contentType = originResponse.value.header("Content-Type")
                        // Length comes from the original body, which may differ from the decoded
                        // bytes' size.
                        val contentLength = originResponse.value.body?.contentLength() ?: 0L
                        val buffer = Buffer().also { it.write(errorBytes, 0, errorBytes.size) }
                        responseBuilder.body(StreamResponseBody(contentType, contentLength, buffer))
                    }
                }
            }
            originResponse.value = responseBuilder.build()
        }

        if (originResponse.value.code == 401) {
            val errorResponse = try {
                // peekBody copies the bytes without consuming them, so callers can still read the
                // body.
                val json = originResponse.value.peekBody(Long.MAX_VALUE).bytes().toString(Charsets.UTF_8)
                Gson().fromJson(json, CSErrorEntity::class.java)
            } catch (e: Exception) {
                null
            }
            val message = CSMessageUserState(mContext.getString(R.string.cs_user_sign_in_error))
            if (errorResponse != null) message.errorEntity = errorResponse
            // doubleAuthPolicy decides whether the listener is asked to check double
            // authentication or to log the user out.
            if (doubleAuthPolicy) {
                message.needCheckDoubleAuthPolicy = true
            } else {
                message.needLogOut = true
            }
            unauthorizedListener?.onReceived(message)
        }

        return originResponse.value
    }

    /**
     * Passes every call straight to the wrapped body, so a null delegate throws on first use.
     */
    class ForwardingResponseBody(val delegate: ResponseBody?) : ResponseBody() {

        @JvmField
        var decodeType: String? = null

        override fun contentLength(): Long = delegate!!.contentLength()
        override fun contentType(): MediaType? = delegate!!.contentType()
        override fun source(): BufferedSource = delegate!!.source()
        override fun close() = delegate!!.close()
    }
}
