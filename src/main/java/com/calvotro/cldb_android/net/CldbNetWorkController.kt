/*
 * Builds one Retrofit sync client at construction and sends every sync call in this class through
 * a shared error path. The init block picks a header interceptor (the supplied one, or a new
 * CloudHeaderInterceptor that forwards unauthorized message states to cloudNetController), adds
 * sync version and custom headers only when it is a CloudHeaderInterceptor, then resolves the base
 * URL from stored preferences before falling back to baseSyncUrl. Subclasses supply URLs, keys,
 * headers and script hooks through abstract members that init reads, so their overrides must yield
 * values during superclass construction. Both refreshUserStatus and request run through
 * dealWithRequest, which returns null on failure, or the body for a 304, and reports HTTP status
 * codes to a store-defined script handler.
 */
package com.calvotro.cldb_android.net

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit

import android.content.Context
import com.prilelin.cldp.ExternalValue
import com.calvotro.cldb_android.NetWorkController
import com.calvotro.cldb_android.utils.CLLogHelper
import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import com.calvotro.clover_cloud.models.CSSyncResponseModel
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.daysmatter.cosmi.CloudHeaderInterceptor
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.CloudSyncApi
import com.calvotro.daysmatter.cosmi.EncryptedGsonConverterFactory
import com.calvotro.daysmatter.cosmi.HttpLoggingInterceptor
import com.calvotro.daysmatter.cosmi.PopupPrefs
import com.calvotro.daysmatter.cosmi.StringConverterFactory
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

abstract class CldbNetWorkController(
    context: Context,
    val cloudNetController: CloudNetController,
    val interceptor: Interceptor? = null,
    var isDebug: Boolean
): NetWorkController {

    private val TAG = "CldbNetWorkController"

    abstract val baseSyncUrl: String
    abstract val versionName: String
    abstract val syncDecodeKey: String
    abstract val headerSyncV: String
    /**
     * When null, no CL-Sync-Doc-V header is added.
     */
    abstract val headerSyncDocV: String?

    abstract fun evaluateScript(script: ExternalValue, data: ExternalValue, fallback: ExternalValue)
    /**
     * Looked up with the key "<appName>_sync_data_response_error_handler" to find the script run
     * on HTTP errors.
     */
    abstract fun getStoreValue(key: String): ExternalValue?
    abstract fun getCustomHeader(context: Context): Map<String, String>?

    abstract val appName: String?

    val CLSyncSessionTaskTypeCommits = 0
    /**
     * Task type codes passed to dealWithRequest: 0 for commit posts, 1 for status queries; the
     * code reaches the error script as "type".
     */
    val CLSyncSessionTaskTypeStatus  = 1

    /**
     * Assigned exactly once, at the end of init.
     */
    val syncRetrofit: Retrofit

    init {
        // A supplied interceptor is used as is; the listener is attached only to the interceptor
        // built here.
        val currentInterceptor: Interceptor = interceptor ?: CloudHeaderInterceptor(context, versionName, cloudNetController, true).also { h ->
            h.unauthorizedListener = object : CloudNetController.MessageStateListener {
                override fun onReceived(messageUserState: CSMessageUserState) {
                    CLLogHelper.debugLog(TAG) { "onMessageUserStateListener onReceived messageUserState:$messageUserState mNeedCheckDoubleAuthPolicy:${messageUserState.isNeedCheckDoubleAuthPolicy} mFailText:${messageUserState.failText}" }
                    cloudNetController.handleMessageUserState(messageUserState)
                }
            }
        }

        // A custom interceptor that is not a CloudHeaderInterceptor receives none of the sync
        // headers below.
        if (currentInterceptor is CloudHeaderInterceptor) {
            currentInterceptor.syncTimeEnabled = true

            val map = mutableMapOf<String, String?>(
                Pair("CL-Sync-V", headerSyncV)
            )
            headerSyncDocV?.let {
                map["CL-Sync-Doc-V"] = it
            }

            // Custom headers are merged last, so a custom "CL-Sync-V" entry replaces headerSyncV.
            getCustomHeader(context)?.let {
                CLLogHelper.debugLog(TAG) { "getCustomHeader: $it" }
                map.putAll(it)
            }

            currentInterceptor.extraHeaders = map
        }

        val client: OkHttpClient.Builder = OkHttpClient.Builder()
        // Retries on connection failure are off, so a failed call surfaces once through
        // dealWithRequest.
        client.retryOnConnectionFailure(false)
        client.addInterceptor(currentInterceptor)
        client.connectTimeout(30, TimeUnit.SECONDS)
        client.readTimeout(30, TimeUnit.SECONDS)
        // The body logger is added after the header interceptor, so it runs later in the
        // interceptor chain.
        if (isDebug) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            client.addInterceptor(interceptor)
        }
        val builder = Retrofit.Builder()

        // Prefer the stored sync base URL, falling back to the default one
        var baseUrlStr: String? = null
        // A null appContext (via !!), a preference load error or an unparsable stored URL is
        // caught, and baseSyncUrl is used instead.
        val url: HttpUrl = try {
            val appContext = CloudNetController.appContext
            if (!PopupPrefs.isLoaded) {
                PopupPrefs.loadPreferences(appContext!!)
            }
            baseUrlStr = PopupPrefs.SYNC_URL
            if (baseUrlStr == null) {
                baseUrlStr = baseSyncUrl
            }

            baseUrlStr!!.toHttpUrl()
        } catch (e: Exception) {
            CLLogHelper.debugLog(TAG, "baseUrl error ", e)
            baseSyncUrl.toHttpUrl()
        }

        // Retrofit tries converter factories in the order added, so this string converter is asked
        // before the Gson one.
        val decodeConverter = StringConverterFactory(syncDecodeKey)
        builder.addConverterFactory(decodeConverter)

        val gson = Gson()

        val gsonConverter = EncryptedGsonConverterFactory(gson, null)
        builder.addConverterFactory(gsonConverter)
        builder.client(client.build())
        builder.baseUrl(url)

        syncRetrofit = builder.build()
    }

    /**
     * Kotlin runs initializers in declaration order, so this must stay below init, where
     * syncRetrofit is set.
     */
    val syncV3Service: CloudSyncApi = syncRetrofit.create(CloudSyncApi::class.java)

    suspend fun <T> dealWithRequest(type: Int, request: suspend () -> T?): T? {
        try {
            return request.invoke()
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
            // null result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            CLLogHelper.debugLog(TAG, "request error: ${e.message}", e)
            if (e is HttpException) {
                val statusCode = e.code()

                // 304 content has not change also return response data
                val response = if (statusCode == 304) {
                    // Only a 304 can yield data: a 304 with a response gives its body, while a 401
                    // or 500 gives null.
                    if (e.response() != null) {
                        e.response()?.body() as T?
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The error script runs for every HTTP status, including 304, but only when
                // appName is non-null.
                appName?.let {
                    handleErrorStatusCode(statusCode, type, e.message, it)
                }

                return response
            }

            // Non-HTTP failures, such as IO or conversion errors, return null without running the
            // script.
            return null
        }
    }

    fun handleErrorStatusCode(statusCode: Int, type: Int, message: String?, appName: String) {
        CLLogHelper.debugLog(TAG) { "handleErrorStatusCode statusCode:$statusCode type:$type message:$message" }
        // For appName "notes" the key is "notes_sync_data_response_error_handler"; with no stored
        // handler nothing more happens.
        val handler = getStoreValue("${appName}_sync_data_response_error_handler")
        if (handler != null) {
            var map: MutableMap<String, Any?> = mutableMapOf(
                Pair("type", type),
                Pair("status_code", statusCode)
            )
            if (message != null) {
                map["message"] = message
            }
            // A 401 on a commit post yields data {type: 0, status_code: 401} plus "message" when
            // one is present.
            CldpExts.generateExternalValue(map)?.let { data ->
                evaluateScript(handler, data, CldpExts.generateEmptyExternalValue())
            }
        }
    }

    suspend fun refreshUserStatus(): CSSyncResponseModel? {
        // In debug builds the query gets raw=1; otherwise no query parameters are sent.
        val map = if (isDebug) {
            mutableMapOf(Pair("raw", "1"))
        } else {
            mutableMapOf()
        }
        return dealWithRequest(CLSyncSessionTaskTypeStatus) {
            syncV3Service.getSyncStatus(queryParams = map, headers = mapOf())
        }
    }

    /**
     * Posts the body as JSON to the commits endpoint and returns the converted response, or null
     * on any failure except cancellation.
     */
    override suspend fun request(body: String): String? {
        val mediaType = "application/json".toMediaType()
        val requestBody = body.toRequestBody(mediaType)
        val params = if (isDebug) mutableMapOf(Pair("raw", "1")) else mutableMapOf()
        val response = dealWithRequest(CLSyncSessionTaskTypeCommits) {
            syncV3Service.postCommits(
                body = requestBody,
                queryParams = params,
                headers = mapOf()
            )
        }
        return response
    }
}
