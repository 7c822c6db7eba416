package com.calvotro.daysmatter.cosmi;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * The set of values bound to a boolean flag of the injection setup; count is its size.
 */
public final class FlagSet {
    public static final FlagSet EMPTY = new FlagSet(Collections.<Boolean>emptySet());

    public final Set<Boolean> values;
    public final int count;

    public FlagSet(Set<Boolean> values) {
        this.values = values;
        this.count = values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public FlagIterator flagIterator() {
        return new FlagIterator(values.iterator());
    }
}
