/*
 * Writes a SegmentBuffer's bytes to an OutputStream segment by segment, checking the timeout
 * before each chunk. Flush and close go directly to the stream.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException
import java.io.OutputStream

/**
 * A [Sink] backed by an [OutputStream].
 */
@Suppress("NAME_SHADOWING")
class OutputStreamSink(
  private val stream: OutputStream,
  timeout: SocketHandle
) : Sink {
  override val timeout: Timeout = timeout

  @Throws(IOException::class)
  override fun write(source: SegmentBuffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)

    var byteCount = byteCount
    // Each pass copies at most the head segment's unread bytes. For example, 10000 bytes with 8192
    // in the head is written as 8192 and then 1808. Emptied segments are popped and recycled.
    while (byteCount > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      val toCopy = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()
      stream.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      byteCount -= toCopy.toLong()
      source.size -= toCopy.toLong()

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  @Throws(IOException::class)
  override fun flush() = stream.flush()

  @Throws(IOException::class)
  override fun close() = stream.close()

  override fun toString() = "sink($stream)"
}
