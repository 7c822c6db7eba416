/*
 * Wraps a pointer to a native CLDB object and makes calls on it through JNA. Each call method
 * first raises callCounter by compare-and-set, then calls the native function with a fresh
 * RustCallStatus2. It turns an error, panic or unknown status into InternalException2. Its finally
 * block lowers the counter and calls destroy when that leaves zero, and destroy frees the native
 * object. A counter already at zero makes the call throw IllegalStateException instead of touching
 * the pointer.
 */
package com.calvotro.daysmatter.cosmi

import com.prilelin.cldp.RustBuffer
import com.sun.jna.Pointer

class CldbHandle(
    pointer: Pointer, ) : NativePtr2(pointer) {

    /**
     * Frees the native object through the library's free function and checks the status the same
     * way the call methods do, so a failed free also surfaces as InternalException2.
     */
    @Throws(InternalException2::class)
    override fun destroy() {
        val status = RustCallStatus2()
        CldbLibrary.getInstance().ffi_cldb_749d_CLDB_object_free(pointer, status)
        if (!status.isSuccess()) {
            // A CALL_ERROR carries no typed error here, so its buffer is only freed and a generic
            // exception is thrown.
            if (status.isError()) {
                RustBuffer.free(status.error_buf)
                throw InternalException2("Unexpected CALL_ERROR")
            } else if (status.isPanic()) {
                // On a panic the rust code sends the message back in the buffer,
                // or an empty buffer if building the message failed too.
                if (status.error_buf.len > 0) {
                    val errorBuf = status.error_buf
                    val message = try {
                        val bytes = ByteArray(errorBuf.len)
                        errorBuf.asByteBuffer()!!.get(bytes)
                        String(bytes, Charsets.UTF_8)
                    } finally {
                        // The finally releases the buffer even when copying the bytes or decoding
                        // them as UTF-8 throws.
                        RustBuffer.free(errorBuf)
                    }
                    throw InternalException2(message)
                } else {
                    throw InternalException2("Rust panic")
                }
            } else {
                // Any status that is not success, error or panic ends here, with its numeric code
                // in the message.
                throw InternalException2("Unknown rust call status: ${status.code}")
            }
        }
    }

    /**
     * Lowers the string with FfiConverterString and passes it before the two limits, in the order
     * limitCommon then limitUser. The returned buffer is lifted into CldbAppliedCommits only after
     * the finally block has lowered the counter.
     */
    fun `applyUnapplied`(`limitCommon`: Int, `limitUser`: Int, `commitPrefixAndOwner`: String): CldbAppliedCommits {
        val counter = callCounter
        // Loops because compareAndSet fails when another thread changed the counter in between;
        // each pass rereads the current value.
        while (true) {
            val count = counter.get()
            // Zero means the object has already been destroyed, so the loop exits and the
            // IllegalStateException below is thrown.
            if (count == 0L) {
                break
            }
            // Stops before count + 1 would wrap Long.MAX_VALUE around to a negative count.
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException(CldbHandle::class.java.simpleName + " call counter would overflow")
            }
            // The counter keeps the native object alive while the call runs.
            if (counter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val status = RustCallStatus2()
                    val result = CldbLibrary.getInstance().cldb_749d_CLDB_apply_unapplied(pointer,
                        FfiConverterString.lower(`commitPrefixAndOwner`),
                        `limitCommon`,
                        `limitUser`,
                        status)
                    if (!status.isSuccess()) {
                        if (status.isError()) {
                            RustBuffer.free(status.error_buf)
                            throw InternalException2("Unexpected CALL_ERROR")
                        } else if (status.isPanic()) {
                            if (status.error_buf.len > 0) {
                                val errorBuf = status.error_buf
                                val message = try {
                                    val bytes = ByteArray(errorBuf.len)
                                    errorBuf.asByteBuffer()!!.get(bytes)
                                    String(bytes, Charsets.UTF_8)
                                } finally {
                                    RustBuffer.free(errorBuf)
                                }
                                throw InternalException2(message)
                            } else {
                                throw InternalException2("Rust panic")
                            }
                        } else {
                            throw InternalException2("Unknown rust call status: ${status.code}")
                        }
                    }
                    result
                } finally {
                    // Runs whether the native call succeeded or threw; if this decrement brings
                    // the counter to zero, the native object is freed right here.
                    if (counter.decrementAndGet() == 0L) {
                        destroy()
                    }
                }
                return FfiConverterTypeCldbAppliedCommits.lift(value)
            }
        }
        throw IllegalStateException(CldbHandle::class.java.simpleName + " object has already been destroyed")
    }

    /**
     * Sends the ids lowered by FfiConverterSequenceString and reads the native byte result as a
     * boolean: any nonzero byte gives true, and 0 gives false. It uses the same counter guard and
     * status handling as applyUnapplied.
     */
    fun `markApplied`(`applyGroupIds`: List<String>): Boolean {
        val counter = callCounter
        while (true) {
            val count = counter.get()
            if (count == 0L) {
                break
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException(CldbHandle::class.java.simpleName + " call counter would overflow")
            }
            // The counter keeps the native object alive while the call runs.
            if (counter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val status = RustCallStatus2()
                    val result = CldbLibrary.getInstance().cldb_749d_CLDB_mark_applied(pointer,
                        FfiConverterSequenceString.lower(`applyGroupIds`),
                        status)
                    if (!status.isSuccess()) {
                        if (status.isError()) {
                            RustBuffer.free(status.error_buf)
                            throw InternalException2("Unexpected CALL_ERROR")
                        } else if (status.isPanic()) {
                            if (status.error_buf.len > 0) {
                                val errorBuf = status.error_buf
                                val message = try {
                                    val bytes = ByteArray(errorBuf.len)
                                    errorBuf.asByteBuffer()!!.get(bytes)
                                    String(bytes, Charsets.UTF_8)
                                } finally {
                                    RustBuffer.free(errorBuf)
                                }
                                throw InternalException2(message)
                            } else {
                                throw InternalException2("Rust panic")
                            }
                        } else {
                            throw InternalException2("Unknown rust call status: ${status.code}")
                        }
                    }
                    result
                } finally {
                    if (counter.decrementAndGet() == 0L) {
                        destroy()
                    }
                }
                return value != 0.toByte()
            }
        }
        throw IllegalStateException(CldbHandle::class.java.simpleName + " object has already been destroyed")
    }

}
