/*
 * Represents one byte string whose bytes are spread over several arrays, without copying them into
 * one. segmentEnds holds two parts: first the running end offset of each segment, then the start
 * position of each segment inside its own array. Indexed reads and rangeEquals first pick a
 * segment with segment(). They then map the logical offset into that array with both parts.
 * digest, hashCode and segmentsToBytes walk every slice in order through forEachSegment. base64,
 * toAsciiLowercase, toString and toByteArray first flatten everything into one array.
 */
package com.calvotro.daysmatter.cosmi

import java.security.MessageDigest

/**
 * A byte string backed by several arrays. [segmentEnds] holds the cumulative end of every segment,
 * followed by the start position of every segment inside its array.
 */
internal class SegmentedByteString(
    @Transient @JvmField val segments: Array<ByteArray>,
    @Transient @JvmField val segmentEnds: IntArray
) : ByteString2(EMPTY.data) {
    /**
     * The last running end is the total length; with ends [4, 7] the size is 7.
     */
    override fun size(): Int = segmentEnds[segments.size - 1]

    override fun toByteArray(): ByteArray = segmentsToBytes()

    override fun base64(): String = ByteString2(segmentsToBytes()).base64()

    override fun utf8(): String = throw NullPointerException()

    /**
     * Feeds each slice to the digest in turn, so no flattened copy is made.
     */
    override fun digest(algorithm: String): ByteString2 {
        val digest = MessageDigest.getInstance(algorithm)
        forEachSegment { data, offset, byteCount ->
            digest.update(data, offset, byteCount)
        }
        return ByteString2(digest.digest())
    }

    override fun toAsciiLowercase(): ByteString2 = ByteString2(segmentsToBytes()).toAsciiLowercase()

    override fun getByte(i: Int): Byte {
        // i is range-checked against the total size before any array is indexed.
        checkOffsetAndCount(segmentEnds[segments.size - 1].toLong(), i.toLong(), 1L)
        val segment = segment(i)
        // Example: a 4-byte slice of A starting at 2, then a 3-byte slice of B starting at 0,
        // gives segmentEnds [4, 7, 2, 0]. For i = 5 in segment 1, the offset is 4 and the position
        // is 0, so the byte read is B[1].
        val segmentOffset = if (segment == 0) 0 else segmentEnds[segment - 1]
        val segmentPos = segmentEnds[segments.size + segment]
        return segments[segment][i - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        var offset = offset
        var otherOffset = otherOffset
        // Ranges that do not fit in either side return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }

        var segment = segment(offset)
        var remaining = byteCount
        while (remaining > 0) {
            val segmentOffset = if (segment == 0) 0 else segmentEnds[segment - 1]
            val segmentSize = segmentEnds[segment] - segmentOffset
            val segmentPos = segmentEnds[segments.size + segment]
            val partOffset = offset - segmentOffset + segmentPos
            // partSize is the smaller of the bytes still to compare and the bytes left in this
            // segment after offset. Example: with ends [4, 7], offset 2 and byteCount 4, the first
            // pass compares 2 bytes and the second compares 2.
            val partSize = Math.min(remaining, segmentSize + segmentOffset - offset)
            if (!arrayRangeEquals(
                    partOffset,
                    otherOffset,
                    partSize,
                    segments[segment],
                    other
                )
            ) {
                return false
            }
            offset += partSize
            otherOffset += partSize
            remaining -= partSize
            segment++
        }

        return true
    }

    override fun startsWith(prefix: ByteString2, count: Int): Boolean {
        // A count larger than this string's size cannot match.
        if (size() - count < 0) return false
        var s = 0
        var segment = segment(0)
        var remaining = count
        var other = 0
        // Walks the segments from logical byte 0, passing each slice and its running position to
        // prefix.rangeEquals, and stops at the first mismatch.
        while (remaining > 0) {
            val segmentOffset = if (segment == 0) 0 else segmentEnds[segment - 1]
            val segmentSize = segmentEnds[segment] - segmentOffset
            val segmentPos = segmentEnds[segments.size + segment]

            val partOffset = s - segmentOffset + segmentPos
            val partSize = Math.min(remaining, segmentSize + segmentOffset - s)

            if (!prefix.rangeEquals(other, segments[segment], partOffset, partSize))
                return false

            other += partSize
            s += partSize
            remaining -= partSize

            segment++
        }
        return true
    }

    override fun write(buffer: Buffer2, byteCount: Int) {
        var segment = segment(0)
        var remaining = byteCount
        var os = 0
        while (os < remaining) {
            val segmentOffset = if (segment == 0) 0 else segmentEnds[segment - 1]
            val segmentSize = segmentEnds[segment] - segmentOffset
            val segmentPos = segmentEnds[segments.size + segment]

            val partOffset = os - segmentOffset + segmentPos
            val size = Math.min(remaining, segmentSize + segmentOffset) - os
            // The new BufferSegment refers to the segment's own array instead of a copy.
            val segmentCopy = BufferSegment(segments[segment], partOffset, partOffset + size, true)
            val head = buffer.head
            // The buffer's segments form a circular list: a lone segment links to itself, and
            // later ones are pushed after the current tail, head.prev.
            if (head == null) {
                segmentCopy.prev = segmentCopy
                segmentCopy.next = segmentCopy
                buffer.head = segmentCopy
            } else {
                head.prev!!.push(segmentCopy)
            }
            os += size
            segment++
        }
        // The buffer's size is raised by byteCount once, after all slices have been linked.
        buffer.size += byteCount
    }

    private inline fun forEachSegment(action: (ByteArray, Int, Int) -> Unit) {
        var segmentOffset = 0
        segments.forEachIndexed { i, ba ->
            val segmentPos = segmentEnds[segments.size + i]
            val segmentEnd = segmentEnds[i]
            // Each call gets the array, the slice start in it, and the slice length, which is this
            // running end minus the previous one. With [4, 7, 2, 0] the calls are (A, 2, 4) and
            // (B, 0, 3).
            action(ba, segmentPos, segmentEnd - segmentOffset)
            segmentOffset = segmentEnd
        }
    }

    /**
     * Copies the slices, in segment order, into one new array of size() bytes.
     */
    fun segmentsToBytes(): ByteArray {
        val result = ByteArray(size())
        var resultPos = 0
        forEachSegment { data, offset, byteCount ->
            ThrowableText.copyBytesRange(resultPos, offset, offset + byteCount, data, result)
            resultPos += byteCount
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Sizes are compared first, and then every byte is checked through startsWith.
        return (other === this || other is ByteString2 && other.size() == size() && startsWith(
            other,
            size()
        ))
    }

    override fun hashCode(): Int {
        // A cached hash of 0 counts as not yet computed, so content that hashes to 0 is recomputed
        // on each call.
        var result = hash
        if (result != 0) return result
        result = 1
        forEachSegment { data, offset, byteCount ->
            for (i in offset until (offset + byteCount)) {
                // Example: bytes [1, 2] give 31 * (31 * 1 + 1) + 2 = 994.
                result = 31 * result + data[i]
            }
        }
        hash = result
        return result
    }

    override fun toString(): String {
        return ByteString2(segmentsToBytes()).toString()
    }
}
