/*
 * Sends stored analytics batches as one POST. It joins the event and session JSON strings into a
 * single body, adds a timestamp, and usually encodes the body with MatterIconCodec under
 * minute-based headers. The request is enqueued, and the outcome goes back through
 * AnalyticsPostCallback.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

internal class HttpAnalyticsSender(context: Application): AnalyticsSender {

    private val debugMode = false
    private val encodeBody: Boolean = true
    private val mInterceptor = HeaderInterceptor(context)
    /**
     * The client retries on connection failure, allows 30 seconds each to connect and to read, and
     * runs HeaderInterceptor on every request.
     */
    private val mAnalyticsService: AnalyticsService = (Retrofit.Builder()).run {
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            retryOnConnectionFailure(true)
            connectTimeout(30, TimeUnit.SECONDS)
            addInterceptor(mInterceptor)
            readTimeout(30, TimeUnit.SECONDS)
        }.build()
        addConverterFactory(GsonConverterFactory.create(Gson()))
        client(okHttpClientBuilder)
        // The base URL comes from PopupPrefs under ANALYTICS_URL_KEY, with a fixed default when no
        // value is set.
        baseUrl(PopupPrefs.serverUrl(context, PopupPrefs.ANALYTICS_URL_KEY, "https://analytics.example/"))
        build()
    }.create(AnalyticsService::class.java)

    override fun sendEvents(eventData: LinkedHashMap<String, String>,
                            sessionData: LinkedHashMap<String, String>,
                            onSuccess: (eventIds: List<String>, sessionIds: List<String>) -> Unit,
                            onFailure: (eventIds: List<String>, sessionIds: List<String>, removeFromPending: Boolean) -> Unit) {

        // The ids are copied before the request is enqueued, so later changes to the maps do not
        // change what the callbacks report.
        val eventIdList = eventData.keys.toList()
        val sessionIdList = sessionData.keys.toList()

        // A batch is sent only when it has both events and sessions. Otherwise it fails with
        // removeFromPending false, so nothing is deleted.
        if (eventData.isNotEmpty() && sessionData.isNotEmpty()) {
            val headers = mutableMapOf<String, String>()
            val builder = StringBuilder("{\"events\": [")
            eventData.values.forEach { builder.append(it).append(",") }
            // Removes the trailing comma. Each value must already be a JSON object, for example
            // {"a":1} and {"b":2} become [{"a":1},{"b":2}].
            builder.deleteCharAt(builder.length - 1)
            builder.append("],\"sessions\": [")
            sessionData.values.forEach { builder.append(it).append(",") }
            builder.deleteCharAt(builder.length - 1)
            // Seconds with three decimals, for example 12345 ms gives "12.345".
            val comTimestamp = BigDecimal(System.currentTimeMillis()).divide(BigDecimal(1000), 3, RoundingMode.HALF_UP).toString()
            builder.append("],\"timestamp\": \"$comTimestamp\"}")
            // Raw JSON is sent only when debugMode is on and encodeBody is off.
            val requestBody = if (debugMode && !encodeBody) {
                val json = builder.toString()
                json.toRequestBody("application/json".toMediaTypeOrNull())
            } else {
                // Whole minutes since the epoch, for example 120000 ms gives 2. The same value
                // goes into IC-Post-At and into encodeData.
                val min = System.currentTimeMillis() / 60000
                headers["IC-Post-At"] = min.toString()
                headers["IC-Post-Z"] = "1"
                val data = MatterIconCodec.encodeData(min,
                                                     builder.toString(),
                                                     "track")
                data!!.toRequestBody("application/json".toMediaTypeOrNull(), 0, data.size)
            }
            val analyticsCall = mAnalyticsService.sendPing(requestBody, AnalyticsEventType.PING, headers)
            analyticsCall.enqueue(AnalyticsPostCallback(onSuccess, eventIdList, sessionIdList, onFailure))
        } else {
            onFailure(eventIdList, sessionIdList, false)
        }
    }
}
