/*
 * Immutable set holding exactly one element, answering size, membership, copying, hashing and
 * printing from that element.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {

    public final transient E element;

    public SingletonImmutableSet(E element) {
        this.element = element;
    }

    @Override
    public final UnmodifiableListIterator<E> firstListIterator() {
        return (UnmodifiableListIterator<E>) new SingletonIterator(this.element);
    }

    @Override
    public final Iterator iterator() {
        return firstListIterator();
    }

    @Override
    public final boolean contains(Object target) {
        // Uses the stored element's own equals, so membership follows that element's notion of
        // equality.
        return this.element.equals(target);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Writes only dst[0] and returns 1, so dst needs at least one slot.
        dst[0] = this.element;
        return 1;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final int hashCode() {
        // Agrees with the Set hash contract, since a one-element set's hash is its element's hash.
        return this.element.hashCode();
    }

    @Override
    public final String toString() {
        String elementToString = this.element.toString();
        // Capacity covers the element text plus the two brackets; for example, "a" becomes "[a]".
        StringBuilder stringBuilder = new StringBuilder(elementToString.length() + 2);
        stringBuilder.append('[');
        stringBuilder.append(elementToString);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
