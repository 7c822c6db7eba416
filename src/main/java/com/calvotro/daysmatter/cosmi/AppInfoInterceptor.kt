package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder

/**
 * Tags every request of the plain account client with the app version and the device, as
 * CloudHeaderInterceptor does for the signed clients.
 */
class AppInfoInterceptor : Interceptor {
    var context: Context? = null
    var appVersion: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("IC-Device", URLEncoder.encode("android-${Build.MODEL}-${Build.VERSION.RELEASE}", "UTF-8"))
        appVersion?.let { builder.addHeader("IC-App", it) }
        return chain.proceed(builder.build())
    }
}
