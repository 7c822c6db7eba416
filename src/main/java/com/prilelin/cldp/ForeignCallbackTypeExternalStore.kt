/*
 * Dispatches foreign calls to an ExternalStore held behind a handle. invoke lifts the handle, then
 * index 1 calls getExternalValue with one string, index 2 calls remove with one string, index 3
 * calls clear with no arguments, and index 0 drops the handle. Each helper decodes its arguments
 * from args, calls the store, lowers any result into a new buffer and frees args on the way out.
 * Status 1 means outBuf holds the result; -1 means it holds the error text, or was left unset if
 * that text could not be built.
 */
package com.prilelin.cldp

// Method index 0 releases the handle; the other indexes call the store's methods.
internal class ForeignCallbackTypeExternalStore : ForeignCallback {
    @Suppress("TooGenericExceptionCaught")
    override fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int {
        // Lifted once up front and shared by every branch; index 0 releases it rather than using
        // it.
        val cb = FfiConverterTypeExternalStore.lift(handle)
        return when (method) {
            0 -> {
                FfiConverterTypeExternalStore.drop(handle)
                // No return value.
                0
            }

            1 -> try {
                // A null result from getExternalValue still returns status 1, because the empty
                // case is encoded by FfiConverterOptionalTypeExternalValue.
                outBuf.setValue(this.`invokeGetExternalValue`(cb, args))
                1
            } catch (e: Throwable) {
                // Pass the error text back; give up if even that fails
                try {
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (ignored: Throwable) {
                }
                -1
            }

            2 -> try {
                // remove has no result, so the buffer set here on success is an empty RustBuffer.
                outBuf.setValue(this.`invokeRemove`(cb, args))
                1
            } catch (e: Throwable) {
                // Pass the error text back; give up if even that fails
                try {
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (ignored: Throwable) {
                }
                -1
            }

            3 -> try {
                // clear likewise replies with an empty buffer on success.
                outBuf.setValue(this.`invokeClear`(cb, args))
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
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (ignored: Throwable) {
                }
                -1
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokeGetExternalValue`(kotlinCallbackInterface: ExternalStore, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                // If args has no ByteBuffer, InternalException is thrown and surfaces as -1 from
                // invoke.
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                // The single string argument is decoded from the start of argsBuf.
                kotlinCallbackInterface.`getExternalValue`(
                    FfiConverterString.read(argsBuf)
                    )
                        .let { FfiConverterOptionalTypeExternalValue.lowerIntoRustBuffer(it) }
        } finally {
            RustBuffer.free(args)
        }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokeRemove`(kotlinCallbackInterface: ExternalStore, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                kotlinCallbackInterface.`remove`(
                    FfiConverterString.read(argsBuf)
                    )
                        .let { RustBuffer.ByValue() }
        } finally {
            RustBuffer.free(args)
        }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokeClear`(kotlinCallbackInterface: ExternalStore, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                // clear takes no arguments, so argsBuf is never built, but args is still freed
                // below.
                kotlinCallbackInterface.`clear`(
                    )
                        .let { RustBuffer.ByValue() }
        } finally {
            // Releasing args here keeps the ownership rule the same for all three helpers.
            RustBuffer.free(args)
        }

    
}
