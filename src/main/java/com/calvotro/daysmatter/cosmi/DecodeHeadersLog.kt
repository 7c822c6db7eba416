/*
 * Deferred log message: the text naming the content type is built only when the function is
 * invoked.
 */
package com.calvotro.daysmatter.cosmi

class DecodeHeadersLog(contentType: String) : () -> Any {
    val contentType = contentType
    override fun invoke(): Any {
        return "decodeDataToBytesWithHeaders: contentType:${contentType}"
    }
}
