package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicReferenceArray

class SlotArray<T>(size: Int) {
  @Volatile
  private var array = AtomicReferenceArray<T>(size)

  fun size(): Int = array.length()

  operator fun get(index: Int): T? {
    // Read array once so the bounds check and the read use the same instance; indexes past
    // capacity yield null.
    val a = array
    return if (index < a.length()) a[index] else null
  }



  operator fun set(index: Int, value: T?) {
    var a = array
    val size = a.length()
    if (index < size) {
      // Resizing copies all elements, so setting into the latest array is enough
      a[index] = value
    } else {
      // Must resize: grow to at least index + 1, doubling the capacity
      val newSize = maxOf(index + 1, size * 2)
      // Example: size 4 and index 9 give max(10, 8) = 10 slots.
      val newArray = AtomicReferenceArray<T>(newSize)
      for (i in 0 until size) newArray[i] = a[i]
      newArray[index] = value
      array = newArray
    }

  }
}
