/*
 * Set base class that speeds up bulk removal. removeAll chooses between scanning this set and
 * removing each given element, and both bulk methods fail on a null argument before doing any
 * work.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class RemovableSet<E> extends AbstractSet<E> {
    @Override
    public boolean removeAll(Collection<?> elements) {
        // null check
        elements.getClass();
        boolean modified = false;

        // Wrapped collections are unwrapped so the type and size checks below see the real
        // collection.
        if (elements instanceof UnwrappableCollection) {
            elements = ((UnwrappableCollection) elements).unwrap();
        }

        final Iterator<E> iterator;
        // For a larger Set, this set is walked and membership is tested there. For example,
        // removing a 1000-element set from a 10-element set costs 10 lookups instead of 1000
        // remove calls.
        if (elements instanceof Set && elements.size() > size()) {
            for (iterator = iterator(), elements.getClass(); iterator.hasNext(); ) {
                if (elements.contains(iterator.next())) {
                    iterator.remove();
                    modified = true;
                }
            }
        } else {
            final Iterator<?> elementIterator = elements.iterator();

            while (elementIterator.hasNext()) {
                // The |= keeps modified true once any single remove succeeds.
                modified |= remove(elementIterator.next());
            }
        }
        return modified;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // null check
        collection.getClass();
        return super.retainAll(collection);
    }
}
