/*
 * Maps an unsigned 16-bit UShort to the signed Short carried across the foreign interface, and
 * stores it in a ByteBuffer as two bytes.
 */
package com.prilelin.cldp

import java.nio.ByteBuffer

public object FfiConverterUShort: FfiConverter<UShort, Short> {
    /**
     * Only the bits are reinterpreted: Short -1 lifts to 65535, and Short -32768 lifts to 32768.
     */
    override fun lift(value: Short): UShort {
        return value.toUShort()
    }

    override fun read(buf: ByteBuffer): UShort {
        return lift(buf.getShort())
    }

    override fun lower(value: UShort): Short {
        return value.toShort()
    }

    override fun allocationSize(value: UShort) = 2

    override fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}
