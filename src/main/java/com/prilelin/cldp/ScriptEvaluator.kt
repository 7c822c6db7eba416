package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * The arguments of a script operator the engine hands to an ExternalScriptOperator.
 */
class ScriptEvaluator(pointer: Pointer) : FFIObject(pointer) {
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_ScriptEvaluator_object_free(pointer, status) }
}

object FfiConverterTypeScriptEvaluator : FfiConverter<ScriptEvaluator, Pointer> {
    override fun lift(value: Pointer) = ScriptEvaluator(value)

    override fun lower(value: ScriptEvaluator) = value.pointer

    override fun read(buf: ByteBuffer) = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: ScriptEvaluator) = 8

    override fun write(value: ScriptEvaluator, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/**
 * A function of the engine handed to the app, to be applied later.
 */
class MudLambda(pointer: Pointer) : FFIObject(pointer) {
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_MudLambda_object_free(pointer, status) }
}
