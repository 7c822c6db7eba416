package com.prilelin.cldp

import com.calvotro.daysmatter.cosmi.FFIObject
import com.sun.jna.Pointer

/**
 * Runs a call on the native object behind the handle; the count of calls keeps it alive while
 * the call runs, and whichever release reaches zero frees it.
 */
internal inline fun <R> FFIObject.callWithPointer(block: (Pointer) -> R): R {
    val counter = refCount
    while (true) {
        val count = counter.get()
        if (count == 0L) {
            break
        }
        if (count == Long.MAX_VALUE) {
            throw IllegalStateException(javaClass.simpleName + " call counter would overflow")
        }
        if (counter.compareAndSet(count, count + 1L)) {
            try {
                return block(pointer)
            } finally {
                if (counter.decrementAndGet() == 0L) {
                    destroy()
                }
            }
        }
    }
    throw IllegalStateException(javaClass.simpleName + " object has already been destroyed")
}
