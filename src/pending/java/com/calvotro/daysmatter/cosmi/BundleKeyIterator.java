/*
 * Iterator over the key set of the map held in a zzbc's OooOO0O field, taken once at construction.
 * Keys are returned one at a time as plain objects.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzbc;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator<String> keyIterator;

    public BundleKeyIterator(zzbc paramzzbc) {
        this.keyIterator = paramzzbc.OooOO0O.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.keyIterator.next();
    }

    @Override
    public final void remove() {
        // Removal is refused, so iterating can never delete keys from the underlying map.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
