/*
 * Static list helpers used by IterableUtils. sanitizeList swaps small lists for shared or
 * singleton forms, the vararg builders make lists from arrays, and throwIndexOverflow ends scans
 * whose counter overflowed.
 */
package com.calvotro.daysmatter.cosmi

import java.util.ArrayList

open class ListUtils protected constructor() : CollectionUtils(0) {
   companion object {
      // Returns a shared empty or singleton list for lists with fewer than two elements.
      @JvmStatic
      fun <T> sanitizeList(list: List<T>): List<T> {
         val size = list.size
         // Size 0 gives EmptyListHolder.EMPTY and size 1 a singleton of that element. Lists of two
         // or more are returned as they are.
         return if (size != 0) if (size != 1) list else CollectionUtils.singletonList(list[0]) else EmptyListHolder.EMPTY as List<T>
      }

      @JvmStatic
      fun <T> lastIndex(list: List<T>): Int {
         // Gives -1 for an empty list, so callers check for emptiness first, as lastElement does.
         return list.size - 1
      }

      @JvmStatic
      fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
         // Empty varargs give a new empty ArrayList; otherwise the elements are copied in through
         // ArrayIterable.
         return if (elements.size == 0) ArrayList<T>() else ArrayList<T>(ArrayIterable(elements, true) as Collection<T>)
      }

      @JvmStatic
      fun <T> listOf(vararg elements: T): List<T> {
         // A non-empty vararg array is wrapped by ArrayUtils.asList2, and an empty one gives the
         // shared empty list.
         return if (elements.size > 0) ArrayUtils.asList2(elements) as List<T> else EmptyListHolder.EMPTY as List<T>
      }

      @JvmStatic
      fun arrayListOfAny(vararg elements: Any?): ArrayList<Any?> {
         return if (elements.size == 0) ArrayList<Any?>() else ArrayList<Any?>(ArrayIterable(elements, true) as Collection<Any?>)
      }

      @JvmStatic
      fun throwIndexOverflow(): Nothing {
         throw ArithmeticException("Index overflow has happened.")
      }
   }
}
