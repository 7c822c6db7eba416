/*
 * Binds the native cldb library for calls through JNA, with one Kotlin method per exported symbol.
 * Objects cross the boundary as Pointer handles, and structured arguments and results cross as
 * RustBuffer.ByValue values. Every function takes a trailing RustCallStatus2 that receives the
 * native call status. LibraryLoader creates the single binding when INSTANCE is first read.
 */
package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.ForeignBytes
import com.prilelin.cldp.RustBuffer
import com.sun.jna.Library
import com.sun.jna.Pointer

/**
 * JNA resolves each interface method by its name, so method names must match the exported symbol
 * names exactly.
 */
public interface CldbLibrary : Library {
    public fun cldb_749d_CLDB_apply_unapplied(v1: Pointer?, v2: RustBuffer.ByValue?, v3: Int, v4: Int, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public fun cldb_749d_CLDB_delete_all_data(v1: Pointer?, _uniffi_out_err: RustCallStatus2?): Byte

    public fun cldb_749d_CLDB_new(v1: RustBuffer.ByValue?, _uniffi_out_err: RustCallStatus2?): Pointer?

    public fun cldb_749d_CLDB_all_raw_entities(v1: Pointer?, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public fun cldb_749d_CLDB_register_user_model_type(v1: Pointer?, v2: RustBuffer.ByValue?, _uniffi_out_err: RustCallStatus2?)

    public fun cldb_749d_CLDB_mark_applied(v1: Pointer?, v2: RustBuffer.ByValue?, _uniffi_out_err: RustCallStatus2?): Byte

    public fun cldb_749d_CLDB_save_commits(v1: Pointer?, v2: RustBuffer.ByValue?, v3: RustBuffer.ByValue?, v4: Byte, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public fun cldb_749d_CLDB_next_request(v1: Pointer?, v2: RustBuffer.ByValue?, v3: RustBuffer.ByValue?, v4: Byte, v5: Byte, v6: Byte, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public fun ffi_cldb_749d_CLDB_object_free(v1: Pointer?, _uniffi_out_err: RustCallStatus2?)

    /**
     * RustBuffer.ByValue makes JNA pass and return the buffer struct by value rather than as a
     * pointer to it.
     */
    public fun ffi_cldb_749d_rustbuffer_alloc(`size`: Int, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public fun ffi_cldb_749d_rustbuffer_from_bytes(bytes: ForeignBytes.ByValue?, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public fun ffi_cldb_749d_rustbuffer_free(buf: RustBuffer.ByValue?, _uniffi_out_err: RustCallStatus2?)

    public fun ffi_cldb_749d_rustbuffer_reserve(buf: RustBuffer.ByValue?, additional: Int, _uniffi_out_err: RustCallStatus2?): RustBuffer.ByValue?

    public companion object Companion {
        // lazy defaults to synchronized mode, so concurrent first reads wait on one load instead
        // of each loading the library.
        public val INSTANCE: CldbLibrary by lazy(LibraryLoader)
    }
}
