/*
 * Static collection helpers for membership, joining, combining, sorting, taking, summing and
 * converting iterables. Most check first for a Collection or List so they can use its size or
 * direct indexing, and fall back to a plain iteration otherwise. Results with 0 or 1 elements are
 * often the shared EmptyListHolder.EMPTY, a CollectionUtils singleton or EmptySetHolder.EMPTY
 * instead of an ArrayList, so the concrete type of a result depends on its size. joinToString and
 * joinTo both route through joinToBuilder. intersectWith and subtractSet build on toLinkedSet and
 * toListOf.
 */
package com.calvotro.daysmatter.cosmi

import java.util.AbstractCollection
import java.util.Collections

open class IterableUtils : CollectionBase() {
   companion object {
      /**
       * Returns `true` if [element] is found in the iterable.
       */
      @JvmStatic
      fun <T> containsElement(iterable: Iterable<T>, element: T): Boolean {
         if (iterable is Collection) {
            return iterable.contains(element)
         }
         val index: Int
         if (iterable !is List) {
            // A plain iterable is scanned in order until a match is found; running out of elements
            // marks the position as -1.
            val iterator = iterable.iterator()
            var position = 0
            while (true) {
               if (!iterator.hasNext()) {
                  position = -1
                  break
               }
               val item = iterator.next()
               // The counter turns negative only after it passes Int.MAX_VALUE elements, and then
               // the scan stops with the overflow error.
               if (position < 0) {
                  ListUtils.throwIndexOverflow()
               }
               // Matching uses ==, so a null element matches a null item.
               if (element == item) {
                  break
               }
               position++
            }
            index = position
         } else {
            index = iterable.indexOf(element)
         }
         return index >= 0
      }

      @JvmStatic
      fun <T> firstElement(list: List<T>): T {
         if (list.isEmpty()) {
            throw NoSuchElementException("List is empty.")
         } else {
            return list[0]
         }
      }

      @JvmStatic
      fun <T> firstOrNullElement(list: List<T>): T? {
         return if (list.isEmpty()) null else list[0]
      }

      @JvmStatic
      fun <T> intersectWith(iterable: Iterable<T>, other: Iterable<T>): Set<T> {
         // The result keeps the first iterable's order and drops its duplicates. A non-Collection
         // other is copied to a list before retainAll. For example, [3,1,3,2] with [2,3] gives
         // {3,2}.
         val result: MutableSet<T> = toLinkedSet(iterable)
         result.retainAll(if (other is Collection) other else toListOf(other))
         return result
      }

      @JvmStatic
      fun <T> getOrNullAt(index: Int, list: List<T>): T? {
         // Any index out of range, negative included, gives null instead of throwing.
         return if (index >= 0 && index < list.size) list[index] else null
      }

      @JvmStatic
      fun <T> joinToBuilder(
         iterable: Iterable<T>,
         builder: StringBuilder,
         separator: CharSequence,
         prefix: CharSequence,
         postfix: CharSequence,
         limit: Int,
         truncated: CharSequence,
         transform: kotlin.jvm.functions.Function1<T, CharSequence>?
      ) {
         // The output order is prefix, the elements with separators between them, the truncated
         // marker if the limit was exceeded, then postfix.
         builder.append(prefix)
         var count = 0

         for (element in iterable) {
            count++
            if (count > 1) {
               builder.append(separator)
            }

            // The separator is added before this check, so with limit 2 and separator ", ",
            // [a,b,c] gives "a, b, ...". A negative limit means no limit.
            if (limit >= 0 && count > limit) {
               break
            }

            // How each element is turned into text is left to StringBuilderUtils.appendElement
            // with the given transform.
            StringBuilderUtils.appendElement(builder, element, transform)
         }

         if (limit >= 0 && count > limit) {
            builder.append(truncated)
         }

         builder.append(postfix)
      }

      @JvmStatic
      fun <T> plusElement(collection: Collection<T>, element: T): ArrayList<T> {
         // The capacity of size+1 fits the appended element without regrowing.
         val result = ArrayList<T>(collection.size + 1)
         result.addAll(collection)
         result.add(element)
         return result
      }

      // Bits of [defaults] select the default value: 2 for prefix, 4 for postfix, 0x20 for transform.
      @JvmStatic
      fun joinToString(
         iterable: Iterable<Any?>,
         separator: String,
         prefix: String?,
         postfix: String?,
         transform: kotlin.jvm.functions.Function1<Any?, CharSequence>?,
         defaults: Int
      ): String {
         // When bit 2 is clear, prefix must be non-null or !! throws; postfix works the same way
         // with bit 4. A limit of -1 means "..." is never added.
         val actualPrefix: String = if ((defaults and 2) != 0) "" else prefix!!
         val actualPostfix: String = if ((defaults and 4) != 0) "" else postfix!!
         val actualTransform = if ((defaults and 0x20) != 0) null else transform
         val builder = StringBuilder()
         joinToBuilder(iterable, builder, separator, actualPrefix, actualPostfix, -1, "...", actualTransform)
         return builder.toString()
      }

      @JvmStatic
      fun joinTo(iterable: Iterable<Any?>, builder: StringBuilder, separator: String) {
         joinToBuilder(
            iterable,
            builder,
            separator,
            "",
            "",
            -1,
            "...",
            null
         )
      }

      @JvmStatic
      fun <T> lastElement(list: List<T>): T {
         if (list.isEmpty()) {
            throw NoSuchElementException("List is empty.")
         } else {
            // lastIndex is size-1, which is safe only because empty lists were rejected above.
            return list[ListUtils.lastIndex(list)]
         }
      }

      @JvmStatic
      fun <T> plusCollection(collection: Collection<T>, elements: Iterable<T>): ArrayList<T> {
         // When both sizes are known, the result is allocated once at full size. Otherwise the
         // collection is copied and the iterable's elements are appended through
         // CollectionBase.addAll.
         if (elements is Collection) {
            val result = ArrayList<T>(elements.size + collection.size)
            result.addAll(collection)
            result.addAll(elements)
            return result
         } else {
            val result = ArrayList<T>(collection)
            CollectionBase.addAll(result, elements)
            return result
         }
      }

      @JvmStatic
      fun sumOfInts(list: ArrayList<*>): Int {
         var sum = 0
         for (number in list) {
            // Every element must be a Number, or a ClassCastException is thrown. Each value goes
            // through toInt, so 2.9 adds 2, and the sum wraps around on Int overflow.
            sum += (number as Number).toInt()
         }
         return sum
      }

      @JvmStatic
      fun <T> sortedWithComparator(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> {
         if (iterable is Collection) {
            // Collections of 0 or 1 element need no sorting and go through toListOf.
            if (iterable.size <= 1) {
               return toListOf(iterable)
            }

            // Sorting works on a copied array, so the input is left unchanged. Arrays.sort on
            // objects is stable, so equal elements keep their order.
            val array: Array<Any?> = (iterable as Collection<Any?>).toTypedArray()
            if (array.size > 1) {
               java.util.Arrays.sort(array, comparator as Comparator<Any?>)
            }

            return ArrayUtils.asList2(array) as List<T>
         } else {
            val list: ArrayList<T>
            if (iterable is Collection) {
               list = toArrayList(iterable)
            } else {
               // A plain iterable is copied into a fresh list, which is then sorted in place.
               list = ArrayList()
               addAllTo(iterable, list)
            }

            CollectionBase.sortWith(list, comparator)
            return list
         }
      }

      /**
       * Returns a list containing first [n] elements.
       */
      @JvmStatic
      fun <T> takeElements(iterable: Iterable<T>, n: Int): List<T> {
         // Negative n throws, with the message built by NumberMessages.surround; n = 0 gives the
         // shared empty list.
         if (n < 0) {
            val message = NumberMessages.surround(n, "Requested element count ", " is less than zero.")
            throw IllegalArgumentException(message.toString())
         } else if (n == 0) {
            return EmptyListHolder.EMPTY as List<T>
         } else {
            if (iterable is Collection) {
               // If n covers the whole collection, a full copy is returned through toListOf.
               if (n >= iterable.size) {
                  return toListOf(iterable)
               }

               if (n == 1) {
                  val first: T
                  if (iterable is List) {
                     first = firstElement(iterable)
                  } else {
                     val iterator = iterable.iterator()
                     if (!iterator.hasNext()) {
                        throw NoSuchElementException("Collection is empty.")
                     }

                     first = iterator.next()
                  }

                  return CollectionUtils.singletonList(first)
               }
            }

            // The general path stops after n elements: n=2 over [a,b,c] gives [a,b]. A shorter
            // iterable gives all it has, and sanitizeList replaces results of size 0 or 1.
            var count = 0
            val list = ArrayList<T>(n)

            for (element in iterable) {
               list.add(element)
               count++
               if (count == n) {
                  break
               }
            }

            return ListUtils.sanitizeList(list)
         }
      }

      @JvmStatic
      fun toIntArrayList(list: ArrayList<*>): IntArray {
         // The array is sized from the list, and every element must be a Number; toInt truncates
         // fractions.
         val result = IntArray(list.size)
         val iterator = list.iterator()
         var index = 0

         while (iterator.hasNext()) {
            result[index] = (iterator.next() as Number).toInt()
            index++
         }

         return result
      }

      @JvmStatic
      fun <T> addAllTo(iterable: Iterable<T>, destination: AbstractCollection<in T>) {
         // Return values of add are ignored, so a set destination silently skips duplicates.
         for (element in iterable) {
            destination.add(element)
         }
      }

      @JvmStatic
      fun <T> toListOf(iterable: Iterable<T>): List<T> {
         if (iterable is Collection) {
            val size: Int = iterable.size
            // Size 0 gives the shared empty list, size 1 a singleton of the only element, and
            // anything larger a full ArrayList copy.
            return if (size != 0) if (size != 1) toArrayList(iterable) else CollectionUtils.singletonList(
               if (iterable is List) iterable[0] else iterable.iterator().next()
            ) else EmptyListHolder.EMPTY as List<T>
         } else {
            val list: ArrayList<T>
            if (iterable is Collection) {
               list = toArrayList(iterable)
            } else {
               // A plain iterable is copied element by element, then normalized by sanitizeList.
               list = ArrayList()
               addAllTo(iterable, list)
            }

            return ListUtils.sanitizeList(list)
         }
      }

      @JvmStatic
      fun <T> toArrayList(collection: Collection<T>): ArrayList<T> {
         return ArrayList(collection)
      }

      @JvmStatic
      fun <T> toLinkedSet(iterable: Iterable<T>): MutableSet<T> {
         val result: LinkedHashSet<T>
         if (iterable is Collection) {
            // LinkedHashSet keeps the first occurrence of each element in iteration order.
            result = LinkedHashSet(iterable)
         } else {
            result = LinkedHashSet()
            addAllTo(iterable, result)
         }

         return result
      }

      @JvmStatic
      fun <T> toSetOf(list: ArrayList<T>): Set<T> {
         // Size 0 gives the shared empty set, and size 1 gives Collections.singleton. Larger lists
         // go into a LinkedHashSet presized by CollectionCapacity.capacityFor.
         var result: Set<T> = EmptySetHolder.EMPTY as Set<T>
         val size: Int = list.size
         if (size != 0) {
            if (size != 1) {
               val linked = LinkedHashSet<T>(CollectionCapacity.capacityFor(list.size))
               result = linked
               addAllTo(list, linked)
            } else {
               result = Collections.singleton(list[0])
            }
         }
         return result
      }

      @JvmStatic
      fun <T> subtractSet(collection: Collection<T>, other: Iterable<T>): Set<T> {
         // The result keeps the collection's order without duplicates. For example, [1,2,2,3]
         // minus [2] gives {1,3}.
         val result: MutableSet<T> = toLinkedSet(collection)
         result.removeAll(if (other is Collection) other else toListOf(other))
         return result
      }
   }
}
