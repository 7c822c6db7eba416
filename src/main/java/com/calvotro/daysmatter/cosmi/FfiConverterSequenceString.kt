/*
 * Reads and writes a list of strings inside a cldb buffer. Each element goes through
 * FfiConverterString's in-buffer form, so read takes values back in the order write put them.
 */
package com.calvotro.daysmatter.cosmi

import java.nio.ByteBuffer

/**
 * A list of strings: a 4-byte count, then each string.
 */
object FfiConverterSequenceString : FfiConverterRustBuffer<List<String>> {
    /**
     * The count comes from the buffer before any element, and List then reads that many strings; a
     * negative count makes List throw.
     */
    override fun read(buf: ByteBuffer): List<String> = List(buf.getInt()) { FfiConverterString.read(buf) }

    /**
     * An empty list takes exactly 4 bytes, for the count alone.
     */
    override fun allocationSize(value: List<String>) = 4 + value.sumOf { FfiConverterString.allocationSize(it) }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterString.write(it, buf) }
    }
}
