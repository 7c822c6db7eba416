/*
 * Lets the foreign side call an ExternalScriptOperator held behind a handle: invoke lifts the
 * handle, and index 1 decodes the arguments, calls evaluate and returns the optional result as a
 * lowered buffer. Errors from evaluate or from decoding become a -1 status with the exception text
 * in outBuf.
 */
package com.prilelin.cldp

// Method index 0 releases the handle; index 1 calls the operator's evaluate.
internal class ForeignCallbackTypeExternalScriptOperator : ForeignCallback {
    @Suppress("TooGenericExceptionCaught")
    override fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int {
        val cb = FfiConverterTypeExternalScriptOperator.lift(handle)
        return when (method) {
            0 -> {
                FfiConverterTypeExternalScriptOperator.drop(handle)
                // No return value.
                0
            }

            // Status 1 tells the caller that outBuf holds the lowered optional ExternalValue.
            1 -> try {
                outBuf.setValue(this.`invokeEvaluate`(cb, args))
                1
            } catch (e: Throwable) {
                // Pass the error text back; give up if even that fails
                try {
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (ignored: Throwable) {
                }
                -1
            }

            else -> {
                // Unknown method index
                try {
                    // Any index other than 0 or 1 lands here and answers -1 with a fixed message.
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (ignored: Throwable) {
                }
                -1
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokeEvaluate`(kotlinCallbackInterface: ExternalScriptOperator, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                // Arguments are read in sequence from the same buffer, first a UInt and then a
                // ScriptEvaluator, so this order must match the order in which the foreign side
                // wrote them.
                kotlinCallbackInterface.`evaluate`(
                    FfiConverterUInt.read(argsBuf),
                    FfiConverterTypeScriptEvaluator.read(argsBuf)
                    )
                        .let { FfiConverterOptionalTypeExternalValue.lowerIntoRustBuffer(it) }
        } finally {
            // Freed in finally, so args is released even if evaluate or the decoding throws.
            RustBuffer.free(args)
        }

    
}
