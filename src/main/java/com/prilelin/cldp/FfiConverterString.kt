/*
 * Converts strings to and from UTF-8 for the native side: as a bare buffer for direct arguments
 * and results, and as length-prefixed bytes inside larger buffers, with the optional form adding a
 * presence byte in front.
 */
package com.prilelin.cldp

import java.nio.ByteBuffer

/**
 * A string lowered on its own is its bare UTF-8 bytes; inside a buffer it is a 4-byte length
 * followed by those bytes.
 */
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    /**
     * The buffer is freed even when decoding throws, so a lifted buffer must not be used again.
     */
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len)
            value.asByteBuffer()?.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    /**
     * The size comes from the UTF-8 bytes, not the char count: "é" has length 1 but takes 2 bytes.
     */
    override fun lower(value: String): RustBuffer.ByValue {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(byteArr.size)
        rbuf.asByteBuffer()!!.put(byteArr)
        return rbuf
    }

    override fun read(buf: ByteBuffer): String {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    // At most 3 bytes per char, plus the 4 length bytes.
    override fun allocationSize(value: String) = value.length * 3 + 4

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}

object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? = if (buf.get().toInt() == 0) null else FfiConverterString.read(buf)

    /**
     * Example: "ab" reserves 1 + 2 * 3 + 4 = 11 bytes while write uses 1 + 4 + 2 = 7; null takes
     * 1.
     */
    override fun allocationSize(value: String?) = 1 + (value?.let { FfiConverterString.allocationSize(it) } ?: 0)

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
