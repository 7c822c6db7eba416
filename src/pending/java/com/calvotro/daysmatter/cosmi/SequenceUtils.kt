/*
 * Copies an ElementSequence into a list, using shared lists for the smallest cases.
 */
package com.calvotro.daysmatter.cosmi

open class SequenceUtils : SequenceUtilsBase() {
    companion object {
        @JvmStatic
        fun <T> ElementSequence<out T>.toList(): List<T> {
            val iterator = iterator()
            if (!iterator.hasNext()) {
                return EmptyElementList
            }
            val first = iterator.next()
            if (!iterator.hasNext()) {
                return singletonList(first)
            }
            val list = ArrayList<T>()
            list.add(first)
            while (iterator.hasNext()) {
                list.add(iterator.next())
            }
            return list
        }
    }
}
