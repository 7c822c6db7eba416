/*
 * A float counterpart with no state: any two instances are equal, all hash to 0 because 0.0f has
 * zero bits, and all print 0.0..0.0.
 */
package com.calvotro.daysmatter.cosmi

class ZeroFloatRange {
    override fun equals(other: Any?): Boolean {
        if (other is ZeroFloatRange) {
            return 0.0f == 0.0f && other.javaClass == other.javaClass
        }
        return false
    }

    override fun hashCode(): Int {
        return (31 * 0.0f.toBits()) + 0.0f.toBits()
    }

    override fun toString(): String = "0.0..0.0"
}
