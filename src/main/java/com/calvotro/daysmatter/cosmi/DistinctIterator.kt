/*
 * Wraps an iterator so that it yields an element only when the key selected from it has not been
 * seen before, keeping first occurrences in source order.
 */
package com.calvotro.daysmatter.cosmi

import java.util.HashSet

internal class DistinctIterator<T, K>(@JvmField val source: Iterator<T>, @JvmField val keySelector: (T) -> K) : AbstractIterator<T>() {
    @JvmField
    val observed = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)
            // HashSet.add returns false for a key already present, so that element is skipped and
            // the loop reads on; keys are kept for the whole iteration.
            if (observed.add(key)) {
                setNext(next)
                return
            }
        }
        done()
    }
}
