/*
 * Wraps a byte sink so that each write, flush and close runs inside the watchdog's enter/exit
 * window, and a call that outlives the deadline ends in timeoutError. Writes are cut into chunks
 * that end on segment boundaries, so one large write becomes several separately timed calls.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException

class TimeoutSink(
    timeout: SocketHandle,
    sink: StreamSinkAdapter
) : ByteSink {
    @JvmField
    val timeout: TimeoutWatchdog = timeout

    @JvmField
    val sink: ByteSink = sink

    override fun write2(source: Buffer2, byteCount: Long) {
        // Validates byteCount against source.size before any write.
        OffsetChecks.checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount

        while (remaining > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite: Long = 0L
            var s = source.head!!
            // Whole segments are added until the total reaches 65536 or covers remaining: with
            // 8192-byte segments and 10000 bytes left, the second segment brings toWrite to 16384,
            // which is clamped to 10000.
            while (toWrite < 0x10000L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.enter()
            try {
                try {
                    sink.write2(source, toWrite)
                } catch (e: IOException) {
                    // If exit reports that the deadline passed, the IOException becomes the cause
                    // of timeoutError.
                    throw if (timeout.exit()) timeout.timeoutError(e) else e
                }
            } catch (e: Throwable) {
                timeout.exit()
                throw e
            }
            // A call that succeeded but ran past the deadline still fails.
            if (timeout.exit()) {
                throw timeout.timeoutError(null)
            }
            remaining -= toWrite
        }
    }

    override fun flush() {
        timeout.enter()
        try {
            try {
                sink.flush()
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

    override fun close() {
        timeout.enter()
        try {
            try {
                sink.close()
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

    override fun getTimeout(): TimeoutPolicy {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink($sink)"
    }
}
