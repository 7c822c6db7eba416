/*
 * Passes a Long unchanged as a direct argument, and as eight bytes inside buffers, which
 * lowerIntoRustBuffer and asByteBuffer set to big-endian.
 */
package com.prilelin.cldp

import java.nio.ByteBuffer

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long) = value

    override fun lower(value: Long) = value

    override fun read(buf: ByteBuffer) = buf.getLong()

    override fun allocationSize(value: Long) = 8

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}
