/*
 * Static array helpers, callable from Java through the companion object, that read an array once
 * to build a list or pick its first element, with separate outcomes for empty arrays.
 */
package com.calvotro.daysmatter.cosmi

import java.util.NoSuchElementException

/**
 * The protected constructor passes 0 to the base, so only subclasses can create instances.
 */
open class ArrayHelpers protected constructor() : ArrayHelpersBase(0) {

    companion object {
        @JvmStatic
        fun <T : Any> filterNotNull(os: Array<out T?>): ArrayList<T> {
            val list = ArrayList<T>()
            for (o in os) {
                if (o != null) {
                    list.add(o)
                }
            }
            return list
        }

        @JvmStatic
        fun <T> firstOrNull(os: Array<T>): T? {
            return if (os.size == 0) null else os[0]
        }

        @JvmStatic
        fun <T> first(os: Array<T>): T {
            if (os.size == 0) {
                throw NoSuchElementException("Array is empty.")
            }
            return os[0]
        }

        @JvmStatic
        fun single(cs: CharArray): Char {
            val length = cs.size
            if (length == 0) {
                throw NoSuchElementException("Array is empty.")
            }
            if (length != 1) {
                throw IllegalArgumentException("Array has more than one element.")
            }
            return cs[0]
        }

        @JvmStatic
        fun asList3(bs: ByteArray): List<Byte> {
            // Size 0 returns the shared EMPTY list and size 1 a singleton; a 3-byte array is
            // copied into a new list of 3 boxed values.
            return when (bs.size) {
                0 -> EmptyListHolder.EMPTY
                1 -> CollectionUtils.singletonList(bs[0])
                else -> {
                    val list1 = ArrayList<Byte>(bs.size)
                    var i = 0
                    val length1: Int = bs.size
                    while (i < length1) {
                        list1.add(bs[i])
                        i++
                    }
                    list1
                }
            }
        }
    }
}
