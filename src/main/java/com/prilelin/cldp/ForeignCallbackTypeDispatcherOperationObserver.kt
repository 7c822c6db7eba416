/*
 * Receives calls from the foreign side for a DispatcherOperationObserver: invoke turns the handle
 * back into the Kotlin object, picks a method by index, decodes the argument buffer and writes any
 * reply into outBuf. The status it returns is 0 after a release and 1 after a successful call. It
 * returns -1 when the call threw or the index is unknown, and outBuf then holds the error text
 * instead.
 */
package com.prilelin.cldp

// Method index 0 releases the handle; the other indexes call the observer's methods.
internal class ForeignCallbackTypeDispatcherOperationObserver : ForeignCallback {
    @Suppress("TooGenericExceptionCaught")
    override fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int {
        // The handle is looked up before the index is checked, so the release and unknown-index
        // paths also do the lookup. If lift throws here, the exception is outside every try block
        // and leaves invoke.
        val cb = FfiConverterTypeDispatcherOperationObserver.lift(handle)
        return when (method) {
            0 -> {
                FfiConverterTypeDispatcherOperationObserver.drop(handle)
                // No return value.
                0
            }

            // Index 2 maps to poped and index 1 to pushed; the order of the branches does not
            // matter, because when matches on the value.
            2 -> try {
                outBuf.setValue(this.`invokePoped`(cb, args))
                1
            } catch (e: Throwable) {
                // Pass the error text back; give up if even that fails
                try {
                    // The failure is reported as the exception's toString text lowered into a new
                    // buffer. If lowering itself throws, outBuf is left unset but -1 is still
                    // returned.
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (ignored: Throwable) {
                }
                -1
            }

            1 -> try {
                outBuf.setValue(this.`invokePushed`(cb, args))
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
    private fun `invokePoped`(kotlinCallbackInterface: DispatcherOperationObserver, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                // A missing ByteBuffer throws InternalException, which the catch in invoke turns
                // into a -1 status carrying that message.
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                // Reads one Long argument from the buffer; the observer returns nothing, so an
                // empty RustBuffer is sent back as the reply.
                kotlinCallbackInterface.`poped`(
                    FfiConverterLong.read(argsBuf)
                )
                    .let { RustBuffer.ByValue() }
        } finally {
            // args is freed in finally, so it is released both after a normal return and after an
            // exception from the observer.
            RustBuffer.free(args)
        }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokePushed`(kotlinCallbackInterface: DispatcherOperationObserver, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                kotlinCallbackInterface.`pushed`(
                    FfiConverterLong.read(argsBuf)
                )
                    .let { RustBuffer.ByValue() }
        } finally {
            // The same release rule as for poped applies: the buffer is freed even when pushed
            // throws.
            RustBuffer.free(args)
        }

    
}
