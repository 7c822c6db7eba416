/*
 * Adapts an iterator to ElementSource; every iterator() call returns that same shared iterator.
 */
package com.calvotro.daysmatter.cosmi

public class IteratorWrapper2(private val source: Iterator<Any>) : ElementSource<Any> {
    override fun iterator(): Iterator<Any> = source
}
