/*
 * OkHttp response body built from a content-type string, a length and an already open source.
 */
package com.calvotro.daysmatter.cosmi

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okio.BufferedSource

class StreamResponseBody(
    private val contentTypeText: String?,
    private val bodyLength: Long,
    private val bodySource: BufferedSource
) : ResponseBody() {
    override fun contentType(): MediaType? {
        // The string is parsed on every call, and a null string gives a null media type.
        return contentTypeText?.let {
            contentTypeText.toMediaType()
        }
    }

    override fun contentLength(): Long {
        return bodyLength
    }

    override fun source(): BufferedSource {
        // The same source is returned each time, so its bytes can be consumed only once.
        return bodySource
    }
}
