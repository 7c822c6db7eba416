package com.calvotro.daysmatter.cosmi

class HostCookieJar : CookieJar {
    // Holds either the logger provider or the per-host cookie map, depending on the constructor.
    private val store: Any

    constructor(loggerProvider: LoggerProvider) {
        store = loggerProvider
    }

    constructor() {
        store = HashMap<String, List<Cookie>>()
    }

    fun logMessage(
        level: LogLevel,
        message: String,
        extras: List<Any?>,
        isClear: Boolean,
        isSkip: Boolean,
    ) {
        val helper = (store as LoggerProvider).loggers().let { config ->
            when (level.ordinal + 1) {
                1 -> config.firstLevelLogger
                2 -> when {
                    isClear -> config.secondLevelClearLogger
                    !isSkip -> config.secondLevelLogger
                    else -> config.secondLevelSkipLogger
                }

                3 -> when {
                    isClear -> config.thirdLevelClearLogger
                    !isSkip -> config.thirdLevelLogger
                    else -> config.thirdLevelSkipLogger
                }

                4 -> config.fourthLevelLogger
                else -> config.defaultLevelLogger
            }
        }
        when (extras.size) {
            1 -> helper.logOneArg(extras[0], message)
            2 -> helper.logTwoArgs(message, extras[0], extras[1])
            3 -> helper.logThreeArgs(message, extras[0], extras[1], extras[2])
            else -> helper.log(message)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return (store as HashMap<String?, List<Cookie>?>)[url.OooO().host] ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieStore = store as HashMap<String, List<Cookie>>
        cookieStore[url.OooO().host] = cookies
    }
}
