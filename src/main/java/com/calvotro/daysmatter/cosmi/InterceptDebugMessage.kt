/*
 * Builds a log message on demand from the held salt and response. It reports only whether the
 * interceptor's cipher key is empty, never its value.
 */
package com.calvotro.daysmatter.cosmi

internal class InterceptDebugMessage(private val salt: ValueHolder<String?>, private val decodeKey: CloudHeaderInterceptor, private val response: ValueHolder<okhttp3.Response>) : Function0<String> {
    override operator fun invoke(): String {
        // 不输出密钥本身
        val keyState = if (decodeKey.cipherKey.isNullOrEmpty()) "empty" else "***"
        return "intercept salt:${salt.value} decodeKey:$keyState response:${response.value}"
    }
}
