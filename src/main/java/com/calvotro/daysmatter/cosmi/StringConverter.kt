/*
 * Serializes a nullable string as a presence byte, then a four-byte length and the bytes encoded
 * in FfiCharset.DEFAULT.
 */
package com.calvotro.daysmatter.cosmi

import java.nio.ByteBuffer

object StringConverter : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        if (buf.get().toInt() == 0) {
            return null
        }
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(FfiCharset.DEFAULT)
    }

    override fun allocationSize(value: String?): Int {
        return if (value == null) {
            1
        } else {
            // Reserves 1 presence byte, 4 length bytes and three bytes per char, so "ab" gets 11.
            value.length * 3 + 5
        }
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            val byteArr = value.toByteArray(FfiCharset.DEFAULT)
            buf.putInt(byteArr.size)
            buf.put(byteArr)
        }
    }
}
