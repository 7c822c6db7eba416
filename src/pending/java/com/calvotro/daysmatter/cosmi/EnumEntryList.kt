/*
 * Read-only list over an enum's entries array that assumes each entry sits at the index equal to
 * its ordinal, so membership and index lookups each take one array probe plus an identity check.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Serializable

class EnumEntryList<T : Enum<T>>(@JvmField val entries: Array<T>) :
    ReadOnlyList<T>(), EnumList, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // An out-of-range ordinal gives null from getOrNull, so contains returns false instead of
        // throwing.
        return entries.getOrNull(ordinal) === element
    }

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        return this.indexOf(element)
    }
}
