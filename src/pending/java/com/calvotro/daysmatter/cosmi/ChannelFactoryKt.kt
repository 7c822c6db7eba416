/*
 * Builds a channel from a capacity code and an overflow policy: -1 is conflated, Int.MAX_VALUE
 * unlimited, 0 rendezvous, -2 default-buffered, and any other value a fixed buffer of that size.
 */
package com.calvotro.daysmatter.cosmi

public fun <E> Channel(capacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> = when (capacity) {
    // CONFLATED
    -1 -> {
        // A conflated channel accepts no custom policy; it is always one slot that drops the
        // oldest element.
        require(onBufferOverflow === BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedBufferedChannel<E>(1, BufferOverflow.DROP_OLDEST, null)
    }
    // UNLIMITED
    Int.MAX_VALUE -> BufferedChannel<E>(Int.MAX_VALUE, null)
    // RENDEZVOUS
    0 -> when (onBufferOverflow) {
        // A non-suspending policy turns a rendezvous into a one-slot buffer that applies that
        // policy.
        BufferOverflow.SUSPEND -> BufferedChannel<E>(0, null)
        else -> ConflatedBufferedChannel<E>(1, onBufferOverflow, null)
    }
    // BUFFERED
    -2 -> when {
        onBufferOverflow !== BufferOverflow.SUSPEND -> ConflatedBufferedChannel<E>(1, onBufferOverflow, null)
        else -> BufferedChannel<E>(Channel.CHANNEL_DEFAULT_CAPACITY, null)
    }
    else -> {
        if (onBufferOverflow === BufferOverflow.SUSPEND) BufferedChannel<E>(capacity, null) else ConflatedBufferedChannel<E>(
                capacity, onBufferOverflow, null)
    }
}
