package com.calvotro.daysmatter.cosmi

class StreamResponseBody(
    private val contentTypeText: String?,
    private val bodyLength: Long,
    private val bodySource: BufferedSource
) : ResponseBody() {
    override fun contentType(): MediaType? {
        // A null content type gives a null MediaType without parsing.
        return contentTypeText?.let {
            MediaType.get(contentTypeText)
        }
    }

    override fun contentLength(): Long {
        return bodyLength
    }

    override fun source(): BufferedSource {
        return bodySource
    }
}
