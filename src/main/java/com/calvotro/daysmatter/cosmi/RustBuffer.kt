package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.RustBuffer

/*
 * The byte buffer of the native cldb library is the struct CLDP's binding declares; cldb makes and
 * frees its own buffers with these.
 */

fun RustBuffer.Companion.alloc(size: Int = 0): RustBuffer.ByValue = rustCall { status ->
    CldbLibrary.getInstance().ffi_cldb_749d_rustbuffer_alloc(size, status)!!
}

fun RustBuffer.Companion.free(buf: RustBuffer.ByValue) = rustCall { status ->
    CldbLibrary.getInstance().ffi_cldb_749d_rustbuffer_free(buf, status)
}
