/*
 * Holds one iterator over each of the two lists in a ListPair. The inherited iteration state
 * starts as NOT_READY before any element is produced.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;

public final class PairedIterator extends OooOo0<Object> {
    public final Iterator<Object> firstIterator;
    public final Iterator<Object> secondIterator;

    public final ListPair listPair;

    public PairedIterator(ListPair pair) {
        this.listPair = pair;
        // The state is set before the iterators are created, both from the same pair.
        this.OooOO0O = OooOo0.OooO00o.NOT_READY;
        this.firstIterator = pair.first.iterator();
        this.secondIterator = pair.second.iterator();
    }
}
