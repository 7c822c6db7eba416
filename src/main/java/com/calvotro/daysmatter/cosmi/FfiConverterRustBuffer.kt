/*
 * Bridges the converter's read and write to native RustBuffers, lifting a returned buffer into a
 * value and lowering a value into a freshly allocated buffer, with the buffer freed wherever
 * ownership stays on this side.
 */
package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.RustBuffer
import java.nio.ByteOrder

interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    fun lift(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuffer = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuffer)
            // Every byte must be consumed, since leftovers mean reader and writer disagree on the
            // layout.
            if (byteBuffer.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }

    fun lower(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity.toLong())
            bbuf.order(ByteOrder.BIG_ENDIAN)
            write(value, bbuf)
            // len records the bytes actually written, which can be below the allocated upper
            // bound.
            rbuf.writeField("len", bbuf.position())
            return rbuf
        } catch (e: Throwable) {
            RustBuffer.free(rbuf)
            throw e
        }
    }
}
