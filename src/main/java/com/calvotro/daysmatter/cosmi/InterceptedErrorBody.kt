/*
 * Lazily builds a log message by decoding the held bytes as UTF-8.
 */
package com.calvotro.daysmatter.cosmi

import java.nio.charset.StandardCharsets

class InterceptedErrorBody(val bytes: ByteArray) : () -> String {

    override fun invoke(): String {
        return "intercept error body:" + String(bytes, StandardCharsets.UTF_8)
    }

}
