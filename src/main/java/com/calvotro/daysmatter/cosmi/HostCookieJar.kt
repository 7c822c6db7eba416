package com.calvotro.daysmatter.cosmi

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

// The logger-provider constructor and logMessage that stood here named a measurement logger
// (LoggerProvider, LogLevel) that is in no served library and that nothing calls: left out.
class HostCookieJar : CookieJar {
    // The per-host cookie map.
    private val store: Any

    constructor() {
        store = HashMap<String, List<Cookie>>()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return synchronized(store) { (store as HashMap<String?, List<Cookie>?>)[url.host] } ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieStore = store as HashMap<String, List<Cookie>>
        synchronized(store) { cookieStore[url.host] = cookies }
    }
}
