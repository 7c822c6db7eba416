/*
 * Converts an optional list of changed cells to and from a byte buffer: a flag byte (0 for null,
 * otherwise 1), then a 4-byte count and each cell id as a string.
 */
package com.prilelin.cldp

import java.nio.ByteBuffer

/**
 * A cell of a page that changed in an update.
 */
data class CellChange(var cellId: String)

object FfiConverterOptionalSequenceTypeCellChange : FfiConverterRustBuffer<List<CellChange>?> {
    override fun read(buf: ByteBuffer) =
        if (buf.get().toInt() == 0) null else List(buf.getInt()) { CellChange(FfiConverterString.read(buf)) }

    /**
     * A null list takes 1 byte; a list adds 4 bytes for the count plus each id's own string size.
     */
    override fun allocationSize(value: List<CellChange>?) =
        1 + (value?.let { list -> 4 + list.sumOf { FfiConverterString.allocationSize(it.cellId) } } ?: 0)

    override fun write(value: List<CellChange>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            buf.putInt(value.size)
            value.forEach { FfiConverterString.write(it.cellId, buf) }
        }
    }
}
