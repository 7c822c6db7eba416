package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.RustBuffer
import java.nio.ByteBuffer
import kotlin.jvm.JvmName

/**
 * The commits apply_unapplied hands back: the common list, then the user's, each an optional
 * JSON string.
 */
object FfiConverterTypeCldbAppliedCommits : FfiConverterRustBuffer<CldbAppliedCommits> {
    // CldbLibrary declares the buffer it returns as nullable; a successful call always gives one.
    @JvmName("liftReturned")
    fun lift(rbuf: RustBuffer.ByValue?): CldbAppliedCommits = lift(rbuf!!)

    override fun read(buf: ByteBuffer) = CldbAppliedCommits(StringConverter.read(buf), StringConverter.read(buf))

    override fun allocationSize(value: CldbAppliedCommits) =
        StringConverter.allocationSize(value.common) + StringConverter.allocationSize(value.user)

    override fun write(value: CldbAppliedCommits, buf: ByteBuffer) {
        StringConverter.write(value.common, buf)
        StringConverter.write(value.user, buf)
    }
}
