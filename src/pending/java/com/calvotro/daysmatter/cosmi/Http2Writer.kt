/*
 * Serializes HTTP/2 frames onto a buffered sink, each starting with the nine-byte header built by
 * frameHeader. The @Synchronized methods share this instance's lock, so their frames do not
 * interleave, and those that write first check the closed flag and throw IOException once close
 * has run. Header lists are HPACK-encoded into a private buffer and then split into a HEADERS
 * frame plus CONTINUATION frames no larger than maxFrameSize. applyAndAckSettings adopts the
 * peer's frame size and header table size, which changes how later header blocks are split and
 * encoded. Control frames are flushed at once, while data and headers frames stay in the sink
 * until flush is called.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min

/** Writes HTTP/2 frames.  */
internal class Http2Writer(private val sink: BufferedSink, private val client: Boolean) : Closeable {
    /**
     * Receives the HPACK output from hpackWriter; headers and writeContinuationFrames drain it
     * into frames.
     */
    private val buffer = Buffer()
    private val hpackWriter = Hpack.Writer(buffer)
    /**
     * Largest frame payload this writer will emit; it starts at 16384 and is replaced by the
     * peer's value in applyAndAckSettings.
     */
    private var maxFrameSize = 16384
    private var closed = false

    @Throws(IOException::class)
    @Synchronized
    fun applyAndAckSettings(peerSettings: Settings) {
        if (closed) throw IOException("closed")
        val set = peerSettings.set
        // Bit 5 of the set mask marks that values[5] was sent; without it the current limit is
        // kept.
        maxFrameSize = if (set and 0x20 != 0) peerSettings.values[5] else maxFrameSize
        // Reads values[1] only when bit 1 is set; -1 means the peer sent no value, which skips the
        // resize below.
        val headerTableSize = if (set and 2 != 0) peerSettings.values[1] else -1
        if (headerTableSize != -1) {
            // Resize the HPACK dynamic table to the peer's header table size.
            val writer = hpackWriter
            val effectiveHeaderTableSize = min(headerTableSize, 16384)
            if (writer.headerTableSizeSetting != effectiveHeaderTableSize) {
                // Only a shrink lowers the recorded smallest size; growing the table leaves it as
                // it was.
                if (effectiveHeaderTableSize < writer.headerTableSizeSetting) {
                    writer.smallestHeaderTableSizeSetting =
                        min(writer.smallestHeaderTableSizeSetting, effectiveHeaderTableSize)
                }
                writer.emitDynamicTableSizeUpdate = true
                writer.headerTableSizeSetting = effectiveHeaderTableSize
                // Entries that no longer fit are dropped: a size of 0 empties the whole table,
                // otherwise only the excess is evicted, e.g. 4000 bytes held and a new size of
                // 1024 evicts 2976.
                if (effectiveHeaderTableSize < writer.dynamicTableByteCount) {
                    if (effectiveHeaderTableSize == 0) {
                        writer.dynamicTable.fill(null, 0, writer.dynamicTable.size)
                        writer.nextHeadIndex = writer.dynamicTable.size - 1
                        writer.headerCount = 0
                        writer.dynamicTableByteCount = 0
                    } else {
                        writer.evictToRecoverBytes(writer.dynamicTableByteCount - effectiveHeaderTableSize)
                    }
                }
            }
        }
        // The acknowledgement is an empty SETTINGS frame with the ACK flag, flushed at once.
        frameHeader(0, 0, Http2.TYPE_SETTINGS, Http2.FLAG_ACK)
        sink.flush()
    }

    @Throws(IOException::class)
    @Synchronized
    fun flush() {
        if (closed) throw IOException("closed")
        sink.flush()
    }

    @Throws(IOException::class)
    @Synchronized
    fun data(outFinished: Boolean, streamId: Int, source: Buffer?, byteCount: Int) {
        if (closed) throw IOException("closed")
        var flags: Int = Http2.FLAG_NONE
        if (outFinished) flags = flags or Http2.FLAG_END_STREAM
        // The header is written even for an empty frame; source is only read when byteCount is
        // positive, so it may be null then. Nothing is flushed here.
        frameHeader(streamId, byteCount, Http2.TYPE_DATA, flags)
        if (byteCount > 0) {
            sink.write(source!!, byteCount.toLong())
        }
    }

    /** Writes a full connection settings frame or acknowledgement.  */
    @Synchronized
    @Throws(IOException::class)
    fun settings(settings: Settings) {
        if (closed) throw IOException("closed")
        // Each present setting takes 6 bytes, a 2-byte id and a 4-byte value, so three set bits
        // give a length of 18.
        val length = Integer.bitCount(settings.set) * 6
        frameHeader(
            streamId = 0,
            length = length,
            type = Http2.TYPE_SETTINGS,
            flags = Http2.FLAG_NONE
        )
        for (i in 0 until Settings.COUNT) {
            if (1 shl i and settings.set == 0) continue
            var id = i
            if (id == 4) {
                id = 3 // SETTINGS_MAX_CONCURRENT_STREAMS renumbered.
            } else if (id == 7) {
                id = 4 // SETTINGS_INITIAL_WINDOW_SIZE renumbered.
            }
            sink.writeShort(id)
            sink.writeInt(settings.values[i])
        }
        sink.flush()
    }

    @Synchronized
    @Throws(IOException::class)
    fun ping(payload1: Int, payload2: Int, ack: Boolean) {
        if (closed) throw IOException("closed")
        frameHeader(
            streamId = 0,
            length = 8,
            type = Http2.TYPE_PING,
            flags = if (ack) Http2.FLAG_ACK else Http2.FLAG_NONE
        )
        sink.writeInt(payload1)
        sink.writeInt(payload2)
        sink.flush()
    }

    @Synchronized
    @Throws(IOException::class)
    fun windowUpdate(streamId: Int, windowSizeIncrement: Long) {
        if (closed) throw IOException("closed")
        // Rejects zero and values above 0x7fffffff, which would not fit the 4-byte field written
        // next.
        require(!(windowSizeIncrement == 0L || windowSizeIncrement > 0x7fffffffL)) {
            ("windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: "
                    + windowSizeIncrement)
        }
        frameHeader(streamId, 4, Http2.TYPE_WINDOW_UPDATE, Http2.FLAG_NONE)
        sink.writeInt(windowSizeIncrement.toInt())
        sink.flush()
    }

    @Synchronized
    @Throws(IOException::class)
    fun rstStream(streamId: Int, errorCode: ErrorCode) {
        if (closed) throw IOException("closed")
        require(errorCode.httpCode != -1)
        frameHeader(streamId, 4, Http2.TYPE_RST_STREAM, Http2.FLAG_NONE)
        sink.writeInt(errorCode.httpCode)
        sink.flush()
    }

    @Synchronized
    @Throws(IOException::class)
    fun goAway(lastGoodStreamId: Int, errorCode: ErrorCode, debugData: ByteArray) {
        if (closed) throw IOException("closed")
        require(errorCode.httpCode != -1) { "errorCode.httpCode == -1" }
        // The payload is the last good stream id and the error code, 4 bytes each, followed by any
        // debug data.
        frameHeader(
            streamId = 0,
            length = 8 + debugData.size,
            type = Http2.TYPE_GOAWAY,
            flags = Http2.FLAG_NONE
        )
        sink.writeInt(lastGoodStreamId)
        sink.writeInt(errorCode.httpCode)
        if (debugData.isNotEmpty()) {
            sink.write(debugData)
        }
        sink.flush()
    }

    @Synchronized
    @Throws(IOException::class)
    fun headers(outFinished: Boolean, streamId: Int, headerBlock: ArrayList<Header>) {
        if (closed) throw IOException("closed")
        hpackWriter.writeHeaders(headerBlock)
        // With maxFrameSize 16384 and a 40000-byte block, HEADERS carries 16384 bytes without
        // END_HEADERS, then continuation frames carry 16384 and 7232 bytes, the last with
        // END_HEADERS.
        val byteCount = buffer.size
        val length = min(maxFrameSize.toLong(), byteCount)
        var flags = if (byteCount == length) Http2.FLAG_END_HEADERS else Http2.FLAG_NONE
        if (outFinished) flags = flags or Http2.FLAG_END_STREAM
        frameHeader(streamId, length.toInt(), Http2.TYPE_HEADERS, flags)
        sink.write(buffer, length)

        if (byteCount > length) writeContinuationFrames(streamId, (byteCount - length))
    }

    /**
     * Not synchronized itself; it runs under the lock held by headers and keeps draining the same
     * buffer.
     */
    @Throws(IOException::class)
    fun writeContinuationFrames(streamId: Int, byteCount: Long) {
        var byteCount = byteCount
        while (byteCount > 0) {
            val length = min(maxFrameSize.toLong(), byteCount)
            byteCount -= length
            // Only the final continuation frame, once no bytes remain, carries END_HEADERS.
            frameHeader(
                streamId, length.toInt(), Http2.TYPE_CONTINUATION,
                if (byteCount == 0L) Http2.FLAG_END_HEADERS else Http2.FLAG_NONE
            )
            sink.write(buffer, length)
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        // Later calls that check closed then fail with IOException.
        closed = true
        sink.close()
    }

    @Throws(IOException::class)
    fun frameHeader(streamId: Int, length: Int, type: Int, flags: Int) {
        if (logger.isLoggable(Level.FINE)) logger.fine(Http2.frameLog(false, streamId, length, type, flags))
        // Both checks run before any byte is written, so a rejected frame leaves the sink
        // untouched.
        if (length > maxFrameSize) {
            throw IllegalArgumentException("FRAME_SIZE_ERROR length > $maxFrameSize: $length")
        }
        // The top bit of the stream id is reserved and must be clear.
        require(streamId and -0x80000000 == 0) { "reserved bit set: $streamId" }
        // 24-bit frame length, big-endian.
        sink.writeByte(length ushr 16 and 0xff)
        sink.writeByte(length ushr 8 and 0xff)
        sink.writeByte(length and 0xff)
        // Type and flags take one byte each and the 4-byte stream id follows, nine header bytes in
        // all; a length of 16384 was written as 0x00, 0x40, 0x00.
        sink.writeByte(type and 0xff)
        sink.writeByte(flags and 0xff)
        sink.writeInt(streamId and Int.MAX_VALUE)
    }

    companion object {
        private val logger = Logger.getLogger(Http2::class.java.name)
    }
}
