/*
 * Base Retrofit callback that runs the subclass's failure handler first. It then reports the
 * failure to Analytics as an "error" event with the exception class name and the request URL. When
 * the exception has a localized message, a single "message" entry is added.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call

abstract class ErrorReportingCallback<T> : retrofit2.Callback<T> {
    abstract fun doOnFailure(response: Call<T>, t: Throwable)
    override fun onFailure(call: Call<T>, t: Throwable) {
        doOnFailure(call, t)
        val requestUrl: String = call.request().url.toString()
        val throwableMessage: String? = t.getLocalizedMessage()
        val s: Map<String, String>? = if (throwableMessage != null) java.util.Collections.singletonMap(
            "message",
            throwableMessage
        ) else null
        Analytics.logEvent("error", t.javaClass.name, requestUrl, s)
    }
}
