/*
 * Wraps a byte source so each read and close runs inside the watchdog's enter/exit window. An
 * IOException after the deadline becomes timeoutError with that cause, and a read that returns
 * late throws instead of returning its count.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException

class TimeoutSource(
    timeout: SocketHandle,
    source: StreamSourceAdapter
) : ByteSource {
    @JvmField
    val timeout: TimeoutWatchdog = timeout

    @JvmField
    val source: ByteSource = source

    override fun read(sink: Buffer2, byteCount: Long): Long {
        // Only the delegated read is subject to the timeout.
        timeout.enter()
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.timeoutError(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // Even a read that returned normally fails if the deadline passed during it.
        if (timeout.exit()) {
            throw timeout.timeoutError(null)
        }
        return result
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.timeoutError(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.timeoutError(null)
        }
    }

    override fun timeout(): TimeoutPolicy {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
