/*
 * Lets callers step through a FlagSet's Boolean values, each returned as an Object. Calling next
 * after the end throws, as the wrapped Iterator does.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;

/**
 * Walks the values of a FlagSet.
 */
public final class FlagIterator {
    private final Iterator<Boolean> iterator;

    public FlagIterator(Iterator<Boolean> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
