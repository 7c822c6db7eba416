/*
 * Routes logging to Android Log and to an optional shared LocalLogRecorder. errorLog and the
 * throwable overload of debugLog both pass the message to the recorder first. errorLog then always
 * prints at error level, while that debugLog prints only when LOG_ENABLE is true.
 */
package com.calvotro.cldb_android.utils

import android.util.Log
import com.calvotro.cldb_android.LocalLogRecorder

object CLLogHelper {
    @Volatile
    var localLogRecorder: LocalLogRecorder? = null

    private fun recordErrorSafely(tag: String, message: String, error: Throwable?) {
        // runCatching swallows any recorder failure so it cannot break the caller.
        runCatching { localLogRecorder?.recordError(tag, message, error) }
    }

    fun debugLog(tag: String, message: String) {
        // Plain debug messages are not printed.
    }

    fun errorLog(tag: String, message: String, error: Throwable? = null) {
        recordErrorSafely(tag, message, error)
        Log.e(tag, message, error)
    }

    var LOG_ENABLE = false

    fun debugLog(tag: String, message: String, tr: Throwable) {
        recordErrorSafely(tag, message, tr)
        if (LOG_ENABLE)
            Log.e(tag, message, tr)
    }

    inline fun debugLog(tag: String, message: () -> String) {
        if (LOG_ENABLE)
            message()
    }
}
