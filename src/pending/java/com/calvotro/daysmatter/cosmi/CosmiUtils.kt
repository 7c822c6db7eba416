/*
 * Static helpers for creating ViewModels by reflection, building UUID strings, copying collections
 * into arrays and mapping indexes to values. The instance itself serves as a ValueSupplier2 that
 * reads a string setting from MeasurementSettingsHolder.SUPPLIER. The two array-copy helpers share
 * one fill-and-grow loop. It trusts the collection's iterator over its reported size, so a
 * collection whose size changes during the copy still comes out with the right length.
 */
package com.calvotro.daysmatter.cosmi

import java.util.Arrays
import java.util.UUID

class CosmiUtils : ValueSupplier2<Any> {
   companion object {
      /**
       * A shared zero-length array that toObjectArray returns for any empty input, so no new array
       * is allocated each time.
       */
      @JvmField
      val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

      @JvmStatic
      fun createViewModel(modelClass: Class<*>): ViewModel {
         // The class needs a no-argument constructor that newInstance can call. The three
         // reflection failures are wrapped in a RuntimeException with a message from
         // ClassMessages.describe. A result that is not a ViewModel fails at the cast.
         try {
            val instance = modelClass.getDeclaredConstructor().newInstance()
            return instance as ViewModel
         } catch (e: NoSuchMethodException) {
            throw RuntimeException(ClassMessages.describe(modelClass, "Cannot create an instance of "), e)
         } catch (e: InstantiationException) {
            throw RuntimeException(ClassMessages.describe(modelClass, "Cannot create an instance of "), e)
         } catch (e: IllegalAccessException) {
            throw RuntimeException(ClassMessages.describe(modelClass, "Cannot create an instance of "), e)
         }
      }

      @JvmStatic
      fun generateUuid(): String {
         val random: io.sentry.util.OooOOoo = io.sentry.util.OooOo0.OooO00o()
         val bytes = ByteArray(16)
         // All 16 bytes are filled by OooO0O0 before the version and variant bits are overwritten.
         random.OooO0O0(bytes)
         // Set the version (4) and variant bits.
         bytes[6] = (bytes[6].toInt() and 15 or 64).toByte()
         bytes[8] = (bytes[8].toInt() and 63 or 128).toByte()
         var mostSigBits: Long = 0L
         var leastSigBits: Long = 0L

         // This packs bytes 0–7 big-endian into the high 64 bits. Masking with 255 stops sign
         // extension: byte -1 adds 0xFF, not a run of ones.
         for (i in 0 until 8) {
            mostSigBits = mostSigBits shl 8 or (bytes[i].toLong() and 255L)
         }

         // Bytes 8–15 form the low 64 bits in the same way.
         for (i in 8 until 16) {
            leastSigBits = leastSigBits shl 8 or (bytes[i].toLong() and 255L)
         }

         return io.sentry.util.OooOoO.OooO0O0(UUID(mostSigBits, leastSigBits))
      }

      @JvmStatic
      fun toObjectArray(collection: Collection<*>): Array<Any?> {
         val size: Int = collection.size
         if (size == 0) {
            return EMPTY_ARRAY
         } else {
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
               return EMPTY_ARRAY
            } else {
               var result: Array<Any?> = arrayOfNulls(size)
               var index: Int = 0

               while (true) {
                  val next: Int = index + 1
                  result[index] = iterator.next()
                  // When the array is full and more elements remain, it grows by about half. For
                  // example, next = 10 gives (10·3+1) ushr 1 = 15.
                  if (next >= result.size) {
                     if (!iterator.hasNext()) {
                        return result
                     }

                     // Grow by roughly half, capped near the maximum array size.
                     var newSize: Int = next * 3 + 1 ushr 1
                     // If next·3+1 overflows so that the new size is no larger, the size jumps to
                     // 2147483645. If the array is already that large, an OutOfMemoryError is
                     // thrown.
                     if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                           throw OutOfMemoryError()
                        }
                     }

                     result = Arrays.copyOf(result, newSize)
                  } else if (!iterator.hasNext()) {
                     // If the collection had fewer elements than its size said, the result is
                     // trimmed to the count actually read.
                     return Arrays.copyOf(result, next)
                  }
                  index = next
               }
            }
         }
      }

      @JvmStatic
      fun toObjectArrayInto(collection: Collection<*>, destination: Array<Any?>): Array<Any?> {
         val size: Int = collection.size
         if (size == 0) {
            // For empty input, slot 0 of the caller's array is set to null when there is room, and
            // the same array is returned.
            if (destination.size > 0) {
               destination[0] = null
            }

            return destination
         } else {
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
               if (destination.size > 0) {
                  destination[0] = null
               }

               return destination
            } else {
               var result: Array<Any?> = destination
               if (size > destination.size) {
                  // If the caller's array is too small, a new array of the same component type is
                  // made, sized to the collection, and the caller's array is left untouched.
                  result = java.lang.reflect.Array.newInstance(destination.javaClass.componentType, size) as Array<Any?>
               }

               var index: Int = 0

               while (true) {
                  val next: Int = index + 1
                  result[index] = iterator.next()
                  if (next >= result.size) {
                     if (!iterator.hasNext()) {
                        return result
                     }

                     var newSize: Int = next * 3 + 1 ushr 1
                     if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                           throw OutOfMemoryError()
                        }
                     }

                     result = Arrays.copyOf(result, newSize)
                  } else if (!iterator.hasNext()) {
                     // This applies only when filling the caller's own array, and next is in
                     // bounds here. For example, a size-5 destination holding 3 elements gets null
                     // at index 3. An array the method allocated is trimmed instead.
                     if (result === destination) {
                        // Null-terminate the caller's array after the last element.
                        destination[next] = null
                        return destination
                     }

                     return Arrays.copyOf(result, next)
                  }
                  index = next
               }
            }
         }
      }

      // Maps a zero-based index to its one-based value, falling back to 1.
      @JvmStatic
      fun mapToValue(index: Int): Int {
         // Indexes 0–5 return index+1, so 3 gives 4. Any other index, including negatives, falls
         // through to 1.
         val values = intArrayOf(1, 2, 3, 4, 5, 6)
         for (value in values) {
            if (value - 1 == index) {
               return value
            }
         }
         return 1
      }
   }

   override fun getValue(): Any {
      // The supplier's result must be a MeasurementSettings; any other type fails at the cast.
      return (MeasurementSettingsHolder.SUPPLIER.get() as MeasurementSettings).getStringSetting12()
   }
}
