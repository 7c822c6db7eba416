/*
 * Ties a native pointer's release to a reference count: close marks the object closed only once
 * and drops the count, and destroy runs only when that count reaches zero.
 */
package com.calvotro.daysmatter.cosmi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

abstract class FFIObject(@JvmField val pointer: Pointer) : AutoCloseable {
    @JvmField
    val closed = AtomicBoolean(false)
    @JvmField
    val refCount = AtomicLong(1)

    @Synchronized
    @Throws(InternalException::class)
    final override fun close() {
        if (closed.compareAndSet(false, true)) {
            // Release reference count
            if (refCount.decrementAndGet() == 0L) {
                destroy()
            }
        }
    }

    @Throws(InternalException::class)
    abstract fun destroy()
}
