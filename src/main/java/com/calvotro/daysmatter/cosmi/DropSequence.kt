/*
 * A lazy sequence that skips the first count elements of its source. Skipping happens on the first
 * hasNext or next call of each iterator, and it stops early if the source ends.
 */
package com.calvotro.daysmatter.cosmi

class DropSequence<T>(private val sequence: ElementSource<T>, private val count: Int) : ElementSource<T>, DroppableSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): DropSequence<T> {
        val count = count + n
        // Chained drops merge into one wrapper around the original source, so drop(2).drop(3)
        // skips 5. Only a negative sum, as from Int overflow, wraps this sequence instead.
        return if (count < 0) DropSequence(this, n) else DropSequence(sequence, count)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val sourceIterator: Iterator<T> = sequence.iterator()
        private var remaining = count

        /**
         * Skips elements of the source sequence until the remaining count is used up or the source ends.
         */
        private fun drop() {
            while (remaining > 0 && sourceIterator.hasNext()) {
                sourceIterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return sourceIterator.hasNext()
        }

        override fun next(): T {
            drop()
            return sourceIterator.next()
        }
    }
}
