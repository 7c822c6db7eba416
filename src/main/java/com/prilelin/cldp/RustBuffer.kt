package com.prilelin.cldp

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.ByReference
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by a native uniffi library (CLDP here, cldb in the app's folder). It is
 * allocated and freed by the library that made it, and its contents are read big-endian.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField
    var capacity: Int = 0

    @JvmField
    var len: Int = 0

    @JvmField
    var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    companion object

    fun asByteBuffer(): ByteBuffer? = data?.getByteBuffer(0, len.toLong())?.also {
        it.order(ByteOrder.BIG_ENDIAN)
    }
}

/** CLDP's own buffers; cldb's are made and freed by its own functions of the same names. */
internal fun RustBuffer.Companion.alloc(size: Int = 0): RustBuffer.ByValue = rustCall { status ->
    _UniFFILib.INSTANCE.ffi_CLDP_aa23_rustbuffer_alloc(size, status)
}

internal fun RustBuffer.Companion.free(buf: RustBuffer.ByValue) = rustCall { status ->
    _UniFFILib.INSTANCE.ffi_CLDP_aa23_rustbuffer_free(buf, status)
}

/**
 * Where a callback writes the buffer it hands back to the native side.
 */
class RustBufferByReference : ByReference(16) {
    fun setValue(value: RustBuffer.ByValue) {
        val pointer = getPointer()
        pointer.setInt(0, value.capacity)
        pointer.setInt(4, value.len)
        pointer.setPointer(8, value.data)
    }
}

/**
 * Bytes owned by the JVM, handed to rustbuffer_from_bytes to be copied.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField
    var len: Int = 0

    @JvmField
    var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
