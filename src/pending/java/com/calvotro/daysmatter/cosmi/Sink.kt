/*
 * Describes a destination that accepts byte counts from a SegmentBuffer, exposes a timeout, and
 * can be flushed and closed.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {

    val timeout: Timeout

    @Throws(IOException::class)
    fun write(source: SegmentBuffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    override fun close()
}
