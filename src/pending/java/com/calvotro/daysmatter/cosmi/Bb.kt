package com.calvotro.daysmatter.cosmi

import java.io.IOException

/**
 * Exception thrown when a stream is reset.
 */
class StreamResetException(
    /**
     * Get the error code that caused the stream to be reset.
     *
     * @return error code causing stream reset.
     */
    val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
