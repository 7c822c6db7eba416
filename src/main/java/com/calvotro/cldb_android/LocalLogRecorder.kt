package com.calvotro.cldb_android

/**
 * Where the sync library's errors are recorded.
 */
interface LocalLogRecorder {
    fun recordError(tag: String, message: String, throwable: Throwable?)
}
