/*
 * OkHttp interceptor that adds device, app, locale and content headers to every analytics request.
 * App identity is read from AnalyticsGlobals.sessionConfiguration on each call, so that field must
 * be set first. When the response has a Cl-Time header, its body is wrapped in a
 * ForwardingResponseBody that holds the header's value.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.util.Base64
import com.calvotro.clover_app.R
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(context: Application): Interceptor {
    private val locale = context.getString(R.string.cs_app_locale)

    override fun intercept(chain: Interceptor.Chain): Response {
        val sessionConfig = AnalyticsGlobals.sessionConfiguration
        val densityMultiplier = Resources.getSystem().displayMetrics.density
        val androidWithModel = "${Build.BRAND} ${Build.MODEL}"
        // NO_WRAP keeps the encoded brand and model on one line, because a header value must not
        // contain line breaks.
        val encodedModelString = Base64.encodeToString(androidWithModel.toByteArray(), Base64.NO_WRAP)
        val builder = chain.request().newBuilder().apply {
            // header() replaces any existing value while addHeader() appends, so only IC-Device
            // and IC-Locale replace headers already on the request.
            this.header("IC-Device", URLEncoder.encode("android-${Build.MODEL}-${Build.VERSION.RELEASE}", "UTF-8"))
            addHeader("Content-Type", "application/json")
            addHeader("Accept", "application/json")
            addHeader("IC-App", "${sessionConfig.app_id}-${AnalyticsGlobals.sessionConfiguration.app_version}")
            addHeader("IC-App-V", "${sessionConfig.app_id}-${AnalyticsGlobals.sessionConfiguration.app_build}")
            addHeader("User-Agent", "CLAnalytics/1.0 ($encodedModelString; Android ${Build.VERSION.SDK_INT}; Scale/$densityMultiplier)")
            this.header("IC-Locale", locale)
        }
        val response: Response = chain.proceed(builder.build())
        response.newBuilder().apply {
            response.header("Cl-Time")?.let {
                val timeWatcher = ForwardingResponseBody(response.body)
                timeWatcher.cachedString = it
                body(timeWatcher)
            }
        }.also {
            return it.build()
        }
    }
}
