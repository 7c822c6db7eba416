package com.calvotro.daysmatter.cosmi

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the config requests of a debug build: with BASIC the request line and the response code,
 * with HEADERS also the headers, with BODY also the response body (read through a peek, so the
 * caller still gets all of it).
 */
class LogInterceptor : Interceptor {
    enum class Level { NONE, BASIC, HEADERS, BODY }

    private var level = Level.NONE

    fun setLevel(level: Level) {
        this.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        Log.d(TAG, "--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) {
            Log.d(TAG, request.headers.toString())
        }
        val response = chain.proceed(request)
        Log.d(TAG, "<-- ${response.code} ${response.request.url}")
        if (level >= Level.HEADERS) {
            Log.d(TAG, response.headers.toString())
        }
        if (level == Level.BODY) {
            Log.d(TAG, response.peekBody(MAX_BODY_BYTES).string())
        }
        return response
    }

    companion object {
        private const val TAG = "LogInterceptor"
        private const val MAX_BODY_BYTES = 256L * 1024
    }
}
