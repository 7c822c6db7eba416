/*
 * Forwards foreign calls to a PageObserver held behind a handle. invoke lifts the handle and picks
 * a branch by index: 0 drops the handle, and 1 to 3 each run a helper. Each helper decodes
 * arguments from args in a fixed order, calls pageBeginLoadingFromNetwork,
 * pageEndLoadingFromNetwork or pageUpdated, and frees args in finally. None of these observer
 * methods returns a value, so a successful call puts an empty RustBuffer in outBuf and returns 1.
 * Any throwable becomes -1 with its text in outBuf, and an unknown index gives -1 with a fixed
 * message.
 */
package com.prilelin.cldp

// Method index 0 releases the handle; the other indexes call the observer's methods.
internal class ForeignCallbackTypePageObserver : ForeignCallback {
    @Suppress("TooGenericExceptionCaught")
    override fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int {
        // The handle lookup sits outside the try blocks, so a failure here is not turned into a -1
        // status.
        val cb = FfiConverterTypePageObserver.lift(handle)
        return when (method) {
            0 -> {
                // This branch writes nothing to outBuf and returns 0, the only path with that
                // status.
                FfiConverterTypePageObserver.drop(handle)
                // No return value.
                0
            }

            1 -> try {
                outBuf.setValue(this.`invokePageBeginLoadingFromNetwork`(cb, args))
                1
            } catch (e: Throwable) {
                // Pass the error text back; give up if even that fails
                try {
                    // Exceptions from decoding, from the observer or from freeing args all reach
                    // this catch, because the helper rethrows after its finally.
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (ignored: Throwable) {
                }
                -1
            }

            2 -> try {
                outBuf.setValue(this.`invokePageEndLoadingFromNetwork`(cb, args))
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
                outBuf.setValue(this.`invokePageUpdated`(cb, args))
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
                    // Reached for any index outside 0 to 3.
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (ignored: Throwable) {
                }
                -1
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokePageBeginLoadingFromNetwork`(kotlinCallbackInterface: PageObserver, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                // Missing buffer data becomes an InternalException, reported to the caller as -1.
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                kotlinCallbackInterface.`pageBeginLoadingFromNetwork`(
                    FfiConverterString.read(argsBuf)
                    )
                        .let { RustBuffer.ByValue() }
        } finally {
            RustBuffer.free(args)
        }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokePageEndLoadingFromNetwork`(kotlinCallbackInterface: PageObserver, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                // Reads a string and then a boolean from the same buffer; swapping these reads
                // would misdecode both.
                kotlinCallbackInterface.`pageEndLoadingFromNetwork`(
                    FfiConverterString.read(argsBuf),
                    FfiConverterBoolean.read(argsBuf)
                    )
                        .let { RustBuffer.ByValue() }
        } finally {
            RustBuffer.free(args)
        }

    @Suppress("UNUSED_PARAMETER")
    private fun `invokePageUpdated`(kotlinCallbackInterface: PageObserver, args: RustBuffer.ByValue): RustBuffer.ByValue =
            try {
                val argsBuf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
                // Takes three arguments in order: a string, a boolean, and an optional sequence of
                // CellChange decoded by its own converter.
                kotlinCallbackInterface.`pageUpdated`(
                    FfiConverterString.read(argsBuf),
                    FfiConverterBoolean.read(argsBuf),
                    FfiConverterOptionalSequenceTypeCellChange.read(argsBuf)
                    )
                        .let { RustBuffer.ByValue() }
        } finally {
            // args is freed here even when decoding or pageUpdated throws.
            RustBuffer.free(args)
        }

    
}
