/*
 * Walks the elements of a ByteString3 by index, from zero up to the size captured at construction.
 * Removal is not supported.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator
implements Iterator {
    public final ByteString3 source;
    public int position;
    public final int size;

    public IndexedIterator(ByteString3 byteString) {
        this.source = byteString;
        this.position = 0;
        // The size is read once, so later size changes in the source are not seen by this
        // iterator.
        this.size = byteString.size();
    }

    @Override
    public boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public Object next() {
        int n;
        if (this.position >= this.size) {
            throw new NoSuchElementException();
        }
        // The position advances before the read, so get receives the index just passed. For
        // example, position 0 becomes 1 and element 0 is returned.
        this.position = n = this.position + 1;
        return this.source.get(n - 1);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
