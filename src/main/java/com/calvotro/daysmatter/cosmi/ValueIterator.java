/*
 * Turns an iterator of map entries into an iterator over their values. hasNext and remove go
 * straight to the source, so removing drops the current entry from whatever backs the source.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.Map;

public abstract class ValueIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public ValueIterator(Iterator<? extends F> delegate2) {
        // A null source is rejected here, when the iterator is built, rather than on first use.
        if (delegate2 == null) {
            throw new NullPointerException();
        }
        this.source = delegate2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override // java.util.Iterator
    public final T next() {
        // The source yields map entries; hand out their values.
        return (T) ((Map.Entry) this.source.next()).getValue();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.source.remove();
    }
}
