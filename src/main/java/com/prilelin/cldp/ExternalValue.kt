/*
 * Defines the value exchanged with the native side and its buffer layout. The layout is an
 * optional string, then a presence byte followed, when 1, by a 4-byte count and that many bytes,
 * then a presence byte followed, when 1, by an 8-byte long. The optional converter puts one more
 * presence byte in front. read, write and allocationSize must keep this exact order, because the
 * fields carry no tags.
 */
package com.prilelin.cldp

import java.nio.ByteBuffer

/**
 * A value passed between the engine and the app: text, raw bytes (JSON among them) or an integer.
 * A value with none of them is empty.
 */
data class ExternalValue(
    var text: String? = null,
    var bytes: List<UByte>? = null,
    var integer: Long? = null,
)

object FfiConverterTypeExternalValue : FfiConverterRustBuffer<ExternalValue> {
    /**
     * Any nonzero presence byte counts as present.
     */
    override fun read(buf: ByteBuffer) = ExternalValue(
        FfiConverterOptionalString.read(buf),
        if (buf.get().toInt() == 0) null else List(buf.getInt()) { buf.get().toUByte() },
        if (buf.get().toInt() == 0) null else buf.getLong(),
    )

    /**
     * Example: text null, three bytes and integer 5 give 1 + (1 + 4 + 3) + (1 + 8) = 18 bytes.
     */
    override fun allocationSize(value: ExternalValue) = FfiConverterOptionalString.allocationSize(value.text) +
        1 + (value.bytes?.let { 4 + it.size } ?: 0) + 1 + (value.integer?.let { 8 } ?: 0)

    override fun write(value: ExternalValue, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.text, buf)
        val bytes = value.bytes
        if (bytes == null) {
            buf.put(0)
        } else {
            buf.put(1)
            buf.putInt(bytes.size)
            bytes.forEach { buf.put(it.toByte()) }
        }
        val integer = value.integer
        if (integer == null) {
            buf.put(0)
        } else {
            buf.put(1)
            buf.putLong(integer)
        }
    }
}

object FfiConverterOptionalTypeExternalValue : FfiConverterRustBuffer<ExternalValue?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterTypeExternalValue.read(buf)

    override fun allocationSize(value: ExternalValue?) =
        1 + (value?.let { FfiConverterTypeExternalValue.allocationSize(it) } ?: 0)

    override fun write(value: ExternalValue?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeExternalValue.write(value, buf)
        }
    }
}
