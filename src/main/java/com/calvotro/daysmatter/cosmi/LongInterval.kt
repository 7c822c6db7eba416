/*
 * Any two instances compare equal, hashCode evaluates to 0, iteration yields just 0 and toString
 * prints 0..0.
 */
package com.calvotro.daysmatter.cosmi

// Bounds are fixed at 0..0.
class LongInterval : Iterable<Long> {

    override fun equals(other: Any?): Boolean =
        other is LongInterval && (0L > 0L && 0L > 0L ||
                0L == 0L && 0L == 0L)

    override fun hashCode(): Int =
        if (0L > 0L) -1 else (31 * (0L xor (0L ushr 32)) + (0L xor (0L ushr 32))).toInt()

    override fun iterator(): Iterator<Long> = (0L..0L).iterator()

    override fun toString(): String = "${0L}..${0L}"
}
