package com.calvotro.daysmatter.cosmi

/**
 * A source whose drop calls can merge into one DropSequence rather than nesting a new layer each
 * time.
 */
interface DroppableSequence<T> : ElementSource<T> {
    /**
     * Returns a sequence containing all elements except first [n] elements.
     */
    fun drop(n: Int): DropSequence<T>

}
