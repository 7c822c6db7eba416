/*
 * Encodes an optional record as a presence byte followed, when present, by one, a flag byte and
 * two, in that same order on both read and write.
 */
package com.calvotro.daysmatter.cosmi

import java.nio.ByteBuffer

object NullableRecordConverter : FfiConverterRustBuffer<NullableRecord?> {
    override fun read(buf: ByteBuffer): NullableRecord? {
        
            return if (buf.get().toInt() == 0) null else NullableRecord().apply {
            `one` = StringConverter.read(buf)
            `flag` = buf.get().toInt() != 0
            `two` = StringConverter.read(buf)
            }
        
    }

    /**
     * Upper bound only: for null just the presence byte, so 1; otherwise 1 plus both string bounds
     * plus 1 flag byte.
     */
    override fun allocationSize(value: NullableRecord?) = 1 +
            (value?.let { (
                StringConverter.allocationSize(value.`one`)
                        + 1
                        + StringConverter.allocationSize(value.`two`)
                        )
                } ?: 0)

    override fun write(value: NullableRecord?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            
                StringConverter.write(value.`one`, buf)
                // The boolean takes a single byte holding 0 or 1.
                buf.put(if (value.`flag`) 1.toByte() else 0.toByte())
                StringConverter.write(value.`two`, buf)
                }
    }
}
