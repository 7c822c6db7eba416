/*
 * Lazily splits input into IntRanges lying between delimiter matches. nextFunction takes the input
 * and a search index and returns a match's start and length, or null when none remains. The
 * iterator computes one range ahead in calcNext and shares nextItem and nextState between hasNext
 * and next. A positive limit caps the range count, and the last range covers the rest of the
 * input.
 */
package com.calvotro.daysmatter.cosmi

class DelimitedRangeSequence (
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextFunction: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null

        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var counter: Int = 0

        fun calcNext() {
            // A negative search index means the final range was already produced, so iteration
            // ends.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With limit 2, the second call raises counter to 2 and returns the remainder
                // without searching.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val foundEdge = nextFunction(input, nextSearchIndex)

                    if (foundEdge == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (first, second) = foundEdge

                        // For "a,b" with a match at (1, 1), this yields 0 until 1 and resumes at
                        // 2. The next search finds nothing, which yields 2..2.
                        nextItem = currentStartIndex until first
                        currentStartIndex = first + second
                        // an empty delimiter match must still advance the search
                        nextSearchIndex = currentStartIndex + (if (second == 0) 1 else 0)
                    }
                }

                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }
}
