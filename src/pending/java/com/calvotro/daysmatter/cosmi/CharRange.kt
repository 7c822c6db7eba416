/*
 * Compares and hashes character ranges so that every empty range, where first is greater than
 * last, equals every other empty range.
 */
package com.calvotro.daysmatter.cosmi

/**
 * A range of values of type `Char`.
 */
public class CharRange : CharRangeBase() {

    public companion object {
        public const val ZERO: Int = 0

        init {
            CharRange()
        }
    }

    public override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1 to agree with equals; otherwise 'a'..'c' gives 31 * 97 + 99 =
     * 3106.
     */
    public override fun hashCode(): Int =
        if (first > last) -1 else 31 * first.code + last.code

    public override fun toString(): String = "$first..$last"
}
