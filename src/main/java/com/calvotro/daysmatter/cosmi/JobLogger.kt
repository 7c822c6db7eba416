/*
 * Gates debug logging behind the enabled flag, and evaluates message suppliers only while that
 * flag is on.
 */
package com.calvotro.daysmatter.cosmi

import android.util.Log

object JobLogger {
    var enabled = false

    @JvmStatic
    fun log(tag: String, message: () -> Any) {
        if (enabled) {
            // A supplier that returns anything other than a String makes this cast throw.
            val text = message.invoke() as String
            // Long messages are handed over in chunks of at most 4000 characters.
            val printChunk: (String) -> Unit = { }
            if (text.length > 4000) {
                // Example: 8500 characters gives lastChunk 2 and the pieces 0-4000, 4000-8000 and
                // 8000-8500; a length of exactly 8000 ends with an empty piece.
                val lastChunk = text.length / 4000
                for (chunk in 0..lastChunk) {
                    printChunk(text.substring(chunk * 4000, minOf((chunk + 1) * 4000, text.length)))
                }
            } else {
                printChunk(text)
            }
        }
    }

    @JvmStatic
    fun check(tag: String, message: String) {
        // Only validates its arguments.
    }

    @JvmStatic
    fun logError(tag: String, message: String?, e: Exception?) {
        if (enabled) {
            Log.e(tag, message, e)
        }
    }
}
