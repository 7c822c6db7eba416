/*
 * Wraps the native script runner: evaluateScript lowers the script, the context and the optional
 * options, runs the call under the call count and status check, and lifts the returned buffer into
 * an ExternalValue.
 */
package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer

/**
 * The engine's script runner (CLDP.scripter): evaluates a script with a JSON context.
 */
class ScriptHandler(pointer: Pointer) : FFIObject(pointer) {
    override fun destroy() = rustCall { status -> _UniFFILib.INSTANCE.ffi_CLDP_aa23_ScriptHandler_object_free(pointer, status) }

    fun evaluateScript(script: String, ctxJson: String, opts: String?): ExternalValue = FfiConverterTypeExternalValue.lift(callWithPointer { ptr ->
        rustCall { status ->
            _UniFFILib.INSTANCE.CLDP_aa23_ScriptHandler_evaluate_script(ptr, FfiConverterString.lower(script),
                FfiConverterString.lower(ctxJson), FfiConverterOptionalString.lower(opts), status)
        }
    })
}
