package com.calvotro.daysmatter.cosmi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native cldb library. It is allocated and freed there, and its
 * contents are read big-endian.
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

    companion object {
        fun alloc(size: Int = 0): ByValue = rustCall { status ->
            CldbLibrary.getInstance().ffi_cldb_749d_rustbuffer_alloc(size, status)!!
        }

        fun free(buf: ByValue) = rustCall { status ->
            CldbLibrary.getInstance().ffi_cldb_749d_rustbuffer_free(buf, status)
        }
    }

    fun asByteBuffer(): ByteBuffer? = data?.getByteBuffer(0, len.toLong())?.also {
        it.order(ByteOrder.BIG_ENDIAN)
    }
}
