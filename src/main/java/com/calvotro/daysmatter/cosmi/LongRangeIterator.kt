/*
 * Yields the current value and then adds step, stopping once the end value itself has been
 * returned: last 5 with step 2 yields 1, 3, 5.
 */
package com.calvotro.daysmatter.cosmi

import java.util.NoSuchElementException

// Iterates from 1 towards [last] in steps of [step].
class LongRangeIterator(last: Long, private val step: Long) : Iterator<Long> {
    private val end: Long
    private var hasNextValue: Boolean
    private var nextValue: Long

    init {
        end = last
        hasNextValue = if (step > 0) 1L <= last else 1L >= last
        // An empty range starts at end with hasNextValue false, so the first nextLong throws
        // NoSuchElementException.
        nextValue = if (hasNextValue) 1L else end
    }

    override fun hasNext(): Boolean = hasNextValue

    fun nextLong(): Long {
        val value = nextValue
        if (value == end) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value
    }

    override fun next(): Long = nextLong()
}
