package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.RustBuffer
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

    // Inside a buffer a string has CLDP's form.
    override fun read(buf: ByteBuffer): String = com.prilelin.cldp.FfiConverterString.read(buf)

    override fun allocationSize(value: String) = com.prilelin.cldp.FfiConverterString.allocationSize(value)

    override fun write(value: String, buf: ByteBuffer) = com.prilelin.cldp.FfiConverterString.write(value, buf)
}
