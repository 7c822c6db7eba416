package com.calvotro.daysmatter.cosmi

/**
 * Walks [source] depth-first, descending into the iterator produced by [transform]
 * for each element and returning to the enclosing iterator once it is exhausted.
 */
class FlatteningIterator<T>(source: Iterator<T>, @JvmField val transform: (T) -> Iterator<T>?) : Iterator<T> {
  @JvmField val stack = ArrayList<Iterator<T>>()
  @JvmField var current: Iterator<T> = source

  override fun hasNext(): Boolean = current.hasNext()

  override fun next(): T {
    val nextValue = current.next()
    val nextIterator = transform(nextValue)

    when {
      // Only non-empty children are pushed, and each element is returned before its children.
      nextIterator != null && nextIterator.hasNext() -> {
        stack.add(current)
        current = nextIterator
      }

      else -> {
        // Pop exhausted parents so current.hasNext() answers for the whole remaining walk.
        while (!current.hasNext() && stack.isNotEmpty()) {
          current = stack.removeLast()
        }
      }
    }

    return nextValue
  }
}
