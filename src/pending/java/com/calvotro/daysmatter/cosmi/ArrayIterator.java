/*
 * Forward iterator over a JsArray by position, starting at index 0. It reads the list's size on
 * every call, so it follows the list's current length.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public final JsArray list;
    public int index;

    public ArrayIterator(JsArray paramJsArray) {
        this.list = paramJsArray;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return (this.index < this.list.size());
    }

    @Override
    public final Object next() {
        if (this.index < this.list.size())
            return this.list.getElement(this.index++);
        // Past the end, it throws NoSuchElementException with the offending index in the message
        // instead of reading out of range.
        throw new NoSuchElementException(MessageHelper.appendInt(this.index, "Out of bounds index: "));
    }
}
