/*
 * Set implementation whose storage is one HashSet inside a nested delegate. Every Set operation
 * forwards to that HashSet, so behavior follows HashSet: unordered iteration, duplicates ignored,
 * and one null element allowed. The outer class and the nested delegate both declare the Set and
 * RealmCollection types, the delegate through an empty abstract base.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.RealmCollection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RealmBackedSet<E> implements Set<E>, RealmCollection<E> {
    /**
     * Created with the set and never replaced; the outer methods reach into delegate.hashSet
     * directly rather than through the delegate's own methods.
     */
    public final HashBackedSet<E> delegate = new HashBackedSet<>();
    /**
     * Returns false and leaves the set unchanged when an equal element is already present.
     */
    @Override public final boolean add(E e) { return delegate.hashSet.add(e); }
    @Override public final boolean addAll(Collection<? extends E> c) { return delegate.hashSet.addAll(c); }
    /**
     * The only outer method that goes through a delegate method, which in turn clears the same
     * hashSet, so the effect is identical.
     */
    @Override public final void clear() { delegate.clear(); }
    @Override public final boolean contains(Object o) { return delegate.hashSet.contains(o); }
    @Override public final boolean containsAll(Collection<?> c) { return delegate.hashSet.containsAll(c); }
    @Override public final boolean isEmpty() { return delegate.hashSet.isEmpty(); }
    /**
     * The iterator is HashSet's own: its remove() changes this set, and changing the set any other
     * way while iterating makes it throw ConcurrentModificationException.
     */
    @Override public final Iterator<E> iterator() { return delegate.hashSet.iterator(); }
    @Override public final boolean remove(Object o) { return delegate.hashSet.remove(o); }
    @Override public final boolean removeAll(Collection<?> c) { return delegate.hashSet.removeAll(c); }
    @Override public final boolean retainAll(Collection<?> c) { return delegate.hashSet.retainAll(c); }
    @Override public final int size() { return delegate.hashSet.size(); }
    @Override public final Object[] toArray() { return delegate.hashSet.toArray(); }
    /**
     * Fills a when it is large enough, writing null just after the last element; otherwise it
     * returns a new array of the same runtime type.
     */
    @Override public final <T> T[] toArray(T[] a) { return delegate.hashSet.toArray(a); }

    // Backed by a HashSet
    public static final class HashBackedSet<E> extends RealmSetBase<E> {
        /**
         * The single store behind both this delegate and the outer set.
         */
        public final HashSet<E> hashSet = new HashSet<>();
        @Override public final boolean add(E e) { return hashSet.add(e); }
        @Override public final boolean addAll(Collection<? extends E> c) { return hashSet.addAll(c); }
        @Override public final void clear() { hashSet.clear(); }
        @Override public final boolean contains(Object o) { return hashSet.contains(o); }
        @Override public final boolean containsAll(Collection<?> c) { return hashSet.containsAll(c); }
        @Override public final boolean isEmpty() { return hashSet.isEmpty(); }
        @Override public final Iterator<E> iterator() { return hashSet.iterator(); }
        @Override public final boolean remove(Object o) { return hashSet.remove(o); }
        @Override public final boolean removeAll(Collection<?> c) { return hashSet.removeAll(c); }
        @Override public final boolean retainAll(Collection<?> c) { return hashSet.retainAll(c); }
        @Override public final int size() { return hashSet.size(); }
        @Override public final Object[] toArray() { return hashSet.toArray(); }
        @Override public final <T> T[] toArray(T[] a) { return hashSet.toArray(a); }
    }

    /**
     * Declares no members; it only joins Set and RealmCollection into one supertype for the
     * delegate.
     */
    public static abstract class RealmSetBase<E> implements Set<E>, RealmCollection<E> {}
}
