package com.calvotro.daysmatter.cosmi

abstract class ErrorReportingCallback<T> : ResponseCallback<T> {
    abstract fun doOnFailure(response: ApiCall<T>, t: Throwable)
    override fun onFailure(call: ApiCall<T>, t: Throwable) {
        doOnFailure(call, t)
        val requestUrl: String = call.request().url.asString()
        val throwableMessage: String? = t.getLocalizedMessage()
        val s: Map<String, String>? = if (throwableMessage != null) java.util.Collections.singletonMap(
            "message",
            throwableMessage
        ) else null
        Analytics.logEvent("error", t.javaClass.name, requestUrl, s)
    }
}
