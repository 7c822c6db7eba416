/*
 * Wraps an Iterable as an ElementSource, passing each iterator() call on to it.
 */
package com.calvotro.daysmatter.cosmi

class IterableSequence<out R: Any?>(private val source: Iterable<R>): ElementSource<R> {
    override fun iterator(): Iterator<R> = source.iterator()
}
