/*
 * Maps an unsigned 64-bit ULong to the signed Long carried across the foreign interface, and
 * stores it in a ByteBuffer as eight bytes.
 */
package com.prilelin.cldp

import java.nio.ByteBuffer

public object FfiConverterULong: FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong {
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    /**
     * Values above Long.MAX_VALUE keep their bits and lower to negative Longs; for example,
     * ULong.MAX_VALUE becomes -1.
     */
    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
