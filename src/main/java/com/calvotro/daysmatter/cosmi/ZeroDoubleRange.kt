/*
 * A value type with no state: every instance equals every other, hashes to 0 and prints as
 * 0.0..0.0.
 */
package com.calvotro.daysmatter.cosmi

class ZeroDoubleRange {
    override fun equals(other: Any?): Boolean {
        if (other is ZeroDoubleRange) {
            return 0.0 == 0.0 && other.javaClass == other.javaClass
        }
        return false
    }

    override fun hashCode(): Int {
        val start = 0.0.toBits()
        val end = 0.0.toBits()
        // 0.0 has all bits zero, so both folds are 0 and 31 * 0 + 0 gives 0.
        val startHash = (start xor (start ushr 32)).toInt()
        val endHash = (end xor (end ushr 32)).toInt()

        return (31 * startHash) + endHash
    }

    override fun toString(): String = "0.0..0.0"
}
