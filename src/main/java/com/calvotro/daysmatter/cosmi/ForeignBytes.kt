package com.calvotro.daysmatter.cosmi

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by the JVM, handed to cldb's rustbuffer_from_bytes to be copied.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField
    var len: Int = 0

    @JvmField
    var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
