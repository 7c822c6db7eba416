package com.prilelin.cldp

import com.sun.jna.Callback
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The number by which the native side names a Kotlin callback object.
 */
typealias Handle = Long

/**
 * What the native side calls for every method of a callback interface. Method 0 releases the
 * handle; the others return 1 with the result in outBuf, or -1 with an error text there.
 */
interface ForeignCallback : Callback {
    fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int
}

/**
 * Hands Kotlin callback objects to the native side as handles, and finds them again when it calls.
 */
abstract class FfiConverterCallbackInterface<CallbackInterface>(
    protected val foreignCallback: ForeignCallback
) : FfiConverter<CallbackInterface, Handle> {
    private val callbacks = ConcurrentHashMap<Handle, CallbackInterface>()
    private val nextHandle = AtomicLong(0)

    internal abstract fun register(lib: _UniFFILib)

    fun drop(handle: Handle) {
        callbacks.remove(handle)
    }

    override fun lift(value: Handle): CallbackInterface =
        callbacks[value] ?: throw InternalException("No callback in handlemap; this is a Uniffi bug")

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun lower(value: CallbackInterface): Handle =
        nextHandle.incrementAndGet().also { callbacks[it] = value }

    override fun allocationSize(value: CallbackInterface) = 8

    override fun write(value: CallbackInterface, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
