/*
 * Iterates the characters of a StringValue's value, returning each as a new one-character
 * StringValue; position indexes the next character and rises by one per next call.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharSequenceIterator implements Iterator {
    public int position;
    public final StringValue source;

    public CharSequenceIterator(StringValue stringValue) {
        this.source = stringValue;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.source.value.length();
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.position;
        StringValue stringValue = this.source;
        // At the end it throws without moving position, so a two-character value fails on the
        // third call to next.
        if (i >= stringValue.value.length()) {
            throw new NoSuchElementException();
        }
        int i2 = this.position;
        this.position = i2 + 1;
        return new StringValue(String.valueOf(stringValue.value.charAt(i2)));
    }
}
