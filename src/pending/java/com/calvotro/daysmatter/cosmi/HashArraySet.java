/*
 * Implements a Set backed by two parallel arrays: hashes keeps element hash codes in ascending
 * order and array keeps the elements at the same positions. Lookups binary-search the hashes, then
 * scan the run of equal hashes for an equal element, with null stored under hash 0. add and
 * removeAt shift both arrays together and grow or shrink them. allocArrays and recycle share
 * static pools of length-4 and length-8 arrays across all instances under the class lock.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashArraySet<E> implements Collection<E>, Set<E> {

    private static final int BASE_SIZE = 4;
    /**
     * Most arrays each pool keeps; recycle drops arrays once a pool holds this many.
     */
    private static final int CACHE_SIZE = 10;
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Head of a linked pool: slot 0 of each pooled array points to the next pooled array and slot
     * 1 holds its matching hashes array.
     */
    public static Object[] cache4;
    public static int cache4Size;
    public static Object[] cache8;
    public static int cache8Size;

    /**
     * Sorted ascending, with equal hashes adjacent; only the first size entries are meaningful.
     */
    public int[] hashes;
    public Object[] array;
    public int size;

    public SetIteratorHolder iteratorHolder;

    public HashArraySet() {
        this(0);
    }

    /**
     * A capacity of 0 shares the empty constants, so no arrays are allocated until the first add.
     */
    public HashArraySet(int cap) {
        if (cap == 0) {
            hashes = EMPTY_INTS;
            array = EMPTY_OBJECTS;
        } else {
            allocArrays(cap);
        }
        size = 0;
    }

    // Freed arrays of the two smallest sizes are kept in linked pools for reuse.
    public static void recycle(int[] hashes, Object[] array, int size) {
        // Only arrays of exactly length 8 or 4 are pooled; others are not kept, nor are any that
        // arrive when the pool is full.
        if (hashes.length == BASE_SIZE * 2) {
            synchronized (HashArraySet.class) {
                if (cache8Size < CACHE_SIZE) {
                    array[0] = cache8;
                    array[1] = hashes;
                    // Slots 0 and 1 now hold the links, so only slots from 2 up to size-1 need
                    // clearing.
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cache8 = array;
                    cache8Size++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (HashArraySet.class) {
                if (cache4Size < CACHE_SIZE) {
                    array[0] = cache4;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cache4 = array;
                    cache4Size++;
                }
            }
        }
    }

    /**
     * Pops a pooled pair when size is 4 or 8 and that pool is non-empty, clearing the two link
     * slots before use; any other size, or an empty pool, allocates new arrays.
     */
    public final void allocArrays(int size) {
        if (size == BASE_SIZE * 2) {
            synchronized (HashArraySet.class) {
                if (cache8 != null) {
                    final Object[] array = cache8;
                    this.array = array;
                    cache8 = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    cache8Size--;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (HashArraySet.class) {
                if (cache4 != null) {
                    final Object[] array = cache4;
                    this.array = array;
                    cache4 = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    cache4Size--;
                    return;
                }
            }
        }

        hashes = new int[size];
        array = new Object[size];
    }

    /**
     * Returns the matching index, or the complement of an insertion point just past the run of
     * equal hashes. With hashes [3,5,5,9] and a new key of hash 5, the scan ends at 3 and returns
     * ~3, which is -4, so add inserts at 3. A negative search result is passed through as the
     * complement of where the hash would go.
     */
    public final int indexOfHashKey(int hash, Object key) {
        final int N = size;
        if (N == 0) {
            return -1;
        }
        final int index = Base64Codec.binarySearch(N, hash, hashes);
        if (index < 0) {
            return index;
        } else if (key.equals(array[index])) {
            return index;
        }
        int end;
        // The binary search can land anywhere in a run of equal hashes, so both directions must be
        // scanned.
        for (end = index + 1; end < N && hashes[end] == hash; end++) {
            if (key.equals(array[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(array[i])) {
                return i;
            }
        }
        return ~end;
    }

    public final void removeAt(int index) {
        final Object[] array = this.array;
        final Object oldval = array[index];
        if (size <= 1) {
            recycle(hashes, array, size);
            hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
            size = 0;
        } else {
            final int[] hashes = this.hashes;
            // Shrinks when capacity is over 8 and less than a third is used: capacity 36 with size
            // 11 gives 11 + 5 = 16, while size 7 of 24 gives the minimum of 8.
            if (hashes.length > BASE_SIZE * 2 && size < hashes.length / 3) {
                final int n = size > BASE_SIZE * 2 ? size + (size >> 1) : BASE_SIZE * 2;
                allocArrays(n);
                size--;
                // Copies the parts before and after index from the old arrays into the new ones,
                // closing the gap.
                if (index > 0) {
                    System.arraycopy(hashes, 0, this.hashes, 0, index);
                    System.arraycopy(array, 0, this.array, 0, index);
                }
                if (index < size) {
                    System.arraycopy(hashes, index + 1, this.hashes, index, size - index);
                    System.arraycopy(array, index + 1, this.array, index, size - index);
                }
            } else {
                size--;
                if (index < size) {
                    System.arraycopy(hashes, index + 1, hashes, index, size - index);
                    System.arraycopy(array, index + 1, array, index, size - index);
                }
                // Clearing the vacated last slot drops the reference to the element that moved
                // down.
                array[size] = null;
            }
        }
    }

    /**
     * Same search as indexOfHashKey, with null stored under hash 0 and matched by identity.
     */
    public final int indexOfNull() {
        final int N = size;
        if (N == 0) {
            return -1;
        }
        final int index = Base64Codec.binarySearch(N, 0, hashes);
        if (index < 0) {
            return index;
        } else if (null == array[index]) {
            return index;
        }
        int end;
        for (end = index + 1; end < N && hashes[end] == 0; end++) {
            if (null == array[end]) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (null == array[i]) {
                return i;
            }
        }
        return ~end;
    }

    public final int indexOf(Object key) {
        return key == null ? indexOfNull() : indexOfHashKey(key.hashCode(), key);
    }

    @Override
    public final boolean add(E e) {
        final int hash;
        int index;
        if (e == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = e.hashCode();
            index = indexOfHashKey(hash, e);
        }
        if (index >= 0) {
            return false;
        }

        index = ~index;
        if (size >= hashes.length) {
            // Growth goes from 0 to 4 to 8, then by half again: a full set of 8 grows to 12 and
            // one of 12 to 18.
            final int n = size >= (BASE_SIZE * 2) ? (size + (size >> 1))
                    : (size >= BASE_SIZE ? (BASE_SIZE * 2) : BASE_SIZE);
            final int[] ohashes = hashes;
            final Object[] oarray = array;
            allocArrays(n);
            if (hashes.length > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, array, 0, oarray.length);
            }
            recycle(ohashes, oarray, size);
        }

        if (index < size) {
            System.arraycopy(hashes, index, hashes, index + 1, size - index);
            System.arraycopy(array, index, array, index + 1, size - index);
        }

        hashes[index] = hash;
        array[index] = e;
        size++;
        return true;
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        boolean result = false;
        // Pre-grows once to hold every incoming element, so duplicates or elements already present
        // leave spare capacity; add then places each one in order.
        int requiredSize = size + collection.size();
        final int[] oldHashes = hashes;
        if (oldHashes.length < requiredSize) {
            final Object[] oldArray = array;
            allocArrays(requiredSize);
            if (size > 0) {
                System.arraycopy(oldHashes, 0, hashes, 0, size);
                System.arraycopy(oldArray, 0, array, 0, size);
            }
            recycle(oldHashes, oldArray, size);
        }
        for (final E e : collection) {
            result |= add(e);
        }
        return result;
    }

    @Override
    public final void clear() {
        if (size != 0) {
            recycle(hashes, array, size);
            hashes = EMPTY_INTS;
            array = EMPTY_OBJECTS;
            size = 0;
        }
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        for (Object o : collection) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof Set<?>) {
            final Set<?> set = (Set<?>) o;
            // prevent an unnecessary traverse if size isn't same.
            if (size != set.size()) {
                return false;
            }

            // Another set's contains may throw for null or for an element of the wrong type;
            // either case counts as not equal.
            try {
                for (int i = 0; i < size; i++) {
                    final E e = (E) array[i];
                    if (!set.contains(e)) {
                        return false;
                    }
                }
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums element hash codes, with null counting 0, which matches the hash any Set with the
        // same elements reports under the Set contract.
        final int[] hashes = this.hashes;
        int result = 0;
        for (int i = 0, s = size; i < s; i++) {
            result += hashes[i];
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return size <= 0;
    }

    @Override
    public final Iterator<E> iterator() {
        // The holder and its key set view are created on first use and cached, so later calls only
        // make a new iterator.
        if (iteratorHolder == null) {
            iteratorHolder = new SetIteratorHolder(this);
        }
        final CollectionViews views = iteratorHolder;
        if (views.keySet == null) {
            views.keySet = views.new KeySet();
        }
        return views.keySet.iterator();
    }

    @Override
    public final boolean remove(Object o) {
        final int index = indexOf(o);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        boolean result = false;
        for (final Object o : collection) {
            result |= remove(o);
        }
        return result;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        boolean result = false;
        // Walking from the end means removeAt's left shift never moves an unchecked element into
        // an index already passed.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(array[i])) {
                removeAt(i);
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object[] toArray() {
        final Object[] result = new Object[size];
        System.arraycopy(array, 0, result, 0, size);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T[] toArray(T[] array) {
        if (array.length < size) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        System.arraycopy(this.array, 0, array, 0, size);
        // When the given array is larger, the slot right after the last element is set to null, as
        // Collection.toArray requires.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        final StringBuilder sb = new StringBuilder(size * 14);
        sb.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object k = array[i];
            // The set itself as an element prints as a marker, avoiding recursion into its own
            // toString.
            if (k != this) {
                sb.append(k);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

}
