package com.calvotro.daysmatter.cosmi

import java.nio.ByteBuffer

/**
 * A string lowered on its own is its bare UTF-8 bytes; inside a larger buffer it is a 4-byte
 * length followed by those bytes.
 */
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len)
            value.asByteBuffer()?.get(byteArr)
            return byteArr.toString(FfiCharset.DEFAULT)
        } finally {
            RustBuffer.free(value)
        }
    }

    fun lower(value: String): RustBuffer.ByValue {
        val byteArr = value.toByteArray(FfiCharset.DEFAULT)
        val rbuf = RustBuffer.alloc(byteArr.size)
        rbuf.asByteBuffer()!!.put(byteArr)
        return rbuf
    }

    override fun read(buf: ByteBuffer): String {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(FfiCharset.DEFAULT)
    }

    // At most 3 bytes per char, plus the 4 length bytes.
    override fun allocationSize(value: String) = value.length * 3 + 4

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(FfiCharset.DEFAULT)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
