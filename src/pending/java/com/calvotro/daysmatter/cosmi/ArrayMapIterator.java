/*
 * Walks a sorted map's entries in two phases: first the array-held entries by index, then the
 * overflow map's entries through an iterator created on first use. The position index also marks
 * the phase, and remove deletes from whichever store the last returned entry came from.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.Map;

public final class ArrayMapIterator implements Iterator {
    public boolean canRemove;
    public Iterator entryIterator;
    public final SmallSortedMap map;
    public int position;
    public ArrayMapIterator(SmallSortedMap map) {
        this.map = map;
        this.position = -1;
    }

    public final Iterator getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = this.map.overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override
    public final boolean hasNext() {
        // Once position reaches entryCount, hasNext and next defer to the overflow iterator.
        return this.position + 1 < this.map.entryCount || (!this.map.overflowEntries.isEmpty() && getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.position + 1;
        this.position = i;
        return i < this.map.entryCount ? (ArrayEntry) this.map.entryArray[this.position] : (Map.Entry) getEntryIterator().next();
    }

    @Override
    public final void remove() {
        // Only one remove is allowed per next(); the flag is cleared here.
        if (!this.canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.canRemove = false;
        this.map.checkMutable();
        int i = this.position;
        if (i < this.map.entryCount) {
            SmallSortedMap sortedMap = this.map;
            // Steps back so that the following next() reads index i again.
            this.position = i - 1;
            sortedMap.removeArrayEntryAt(i);
            return;
        }
        getEntryIterator().remove();
    }
}
