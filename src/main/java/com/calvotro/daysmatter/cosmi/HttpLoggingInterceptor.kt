/*
 * Logs HTTP traffic as it passes through OkHttp's chain, at the level set in the mutable `level`,
 * which is read again on each call. Request lines, headers and body are logged before the call
 * proceeds. The response line with its elapsed time is logged after, then its headers and a peeked
 * copy of its body.
 */
package com.calvotro.daysmatter.cosmi

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Debug-build logger of the cloud clients (the OkHttp logging interceptor is not served): logs
 * each request and response line, with headers from HEADERS and bodies from BODY.
 */
class HttpLoggingInterceptor : Interceptor {
    enum class Level { NONE, BASIC, HEADERS, BODY }

    var level: Level = Level.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // NONE passes the request straight on, with no timing and no logging.
        if (level == Level.NONE) return chain.proceed(request)
        Log.d(TAG, "--> ${request.method} ${request.url}")
        // Enum order makes both HEADERS and BODY log headers, while BASIC logs only the line.
        if (level >= Level.HEADERS) request.headers.forEach { (name, value) -> Log.d(TAG, "$name: $value") }
        if (level == Level.BODY) {
            request.body?.let { body ->
                val buffer = Buffer()
                // The body is written into a local buffer just for the log and is decoded as UTF-8
                // whatever its type.
                body.writeTo(buffer)
                Log.d(TAG, buffer.readUtf8())
            }
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds cut to whole milliseconds, so 2_500_000 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${response.request.url} (${tookMs}ms)")
        if (level >= Level.HEADERS) response.headers.forEach { (name, value) -> Log.d(TAG, "$name: $value") }
        // peekBody copies without consuming, so the caller still reads the whole body; with
        // Long.MAX_VALUE as the cap the entire body is buffered for the log.
        if (level == Level.BODY) Log.d(TAG, response.peekBody(Long.MAX_VALUE).string())
        return response
    }

    companion object {
        private const val TAG = "OkHttp"
    }
}
