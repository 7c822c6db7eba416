/*
 * An abstract read-only random-access list built on get(i) and size(). Membership, search,
 * equality, hashing, iteration and array filling are all derived from those two methods, and the
 * index-taking mutators throw UnsupportedOperationException. Iteration goes through ListItr, which
 * reads back through the list's get. subList returns the list itself, a shared empty list, or a
 * SubList view that shifts indices by an offset into the enclosing list without copying elements.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
    /**
     * One shared iterator serves every empty list; it is built over ImmutableArrayList.EMPTY at
     * position 0.
     */
    public static final ListItr<Object> EMPTY_ITERATOR = new ListItr<>(ImmutableArrayList.EMPTY, 0);

    @Override
    public int fillArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final ReadOnlyIterator<E> firstListIterator() {
        return listIterator(0);
    }

    @Override
    public Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public boolean contains(Object obj) {
        // Null is never found, because indexOf returns -1 for null.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any List can be equal to this one, not only an ImmutableList. Elements are compared
        // pairwise with CryptoHelper.equalsNullSafe.
        if (obj instanceof List) {
            List<?> list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // RandomAccess lists are compared by index; other lists are compared by walking
                // both iterators in step.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!CryptoHelper.equalsNullSafe(get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator<E> it = iterator();
                Iterator<?> it2 = list.iterator();
                while (it.hasNext()) {
                    if (!it2.hasNext() || !CryptoHelper.equalsNullSafe(it.next(), it2.next())) {
                        return false;
                    }
                }
                // The sizes already matched, so this check only catches an iterator that yields
                // more elements than its list's size.
                return !it2.hasNext();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < size(); i2++) {
            // Folds each element in as 31 * h + elementHash, starting from 1; the double bitwise
            // NOT leaves the value unchanged. Example: elements with hashes 2 and 3 give 31 + 2 =
            // 33, then 33 * 31 + 3 = 1026. A null element throws NullPointerException here.
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        // A null argument returns -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj != null) {
            // Scans from the end, so the highest matching index is returned.
            for (int size = size() - 1; size >= 0; size--) {
                if (obj.equals(get(size))) {
                    return size;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    @Deprecated
    public final E remove(int i) {
        // The index-based mutators are final and always throw, so no subclass can make the list
        // writable through them.
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ListItr<E> listIterator(int i) {
        // Accepts positions 0 to size() inclusive, because a cursor may sit after the last
        // element. For an empty list only 0 passes, and the shared empty iterator is returned.
        Preconditions2.checkPositionIndex(i, size());
        if (isEmpty()) {
            return (ListItr<E>) EMPTY_ITERATOR;
        }
        return new ListItr<>(this, i);
    }

    @Override
    public ImmutableList<E> subList(int i, int i2) {
        Preconditions2.checkPositionIndexes(i, i2, size());
        // i3 is the length of the requested range. Example: with size 5, subList(1, 4) has length
        // 3 and yields a SubList with offset 1, while subList(0, 5) returns this list.
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return (ImmutableList<E>) ImmutableArrayList.EMPTY;
        }
        return new SubList(i, i3);
    }

    /**
     * Cursor bookkeeping comes from IndexedListIterator, with the size fixed when the iterator is
     * created; elements are fetched through the list's get.
     */
    public static final class ListItr<E> extends IndexedListIterator<E> {
        public final ImmutableList<E> list;

        public ListItr(ImmutableList<E> immutableList, int i) {
            super(immutableList.size(), i);
            this.list = immutableList;
        }

        @Override
        public final E get(int i) {
            return this.list.get(i);
        }
    }

    /**
     * An inner class, so each SubList reads through the instance of the enclosing list that
     * created it. The view keeps only an offset and a size.
     */
    public final class SubList extends ImmutableList<E> {
        public final transient int offset;
        public final transient int size;

        public SubList(int i, int i2) {
            this.offset = i;
            this.size = i2;
        }

        @Override
        public final Object[] getBackingArray() {
            return ImmutableList.this.getBackingArray();
        }

        @Override
        public final int getEndIndex() {
            // Start and end are derived from the enclosing list's start index, so nested views
            // keep their place in the shared backing array.
            return ImmutableList.this.getStartIndex() + this.offset + this.size;
        }

        @Override
        public final int getStartIndex() {
            return ImmutableList.this.getStartIndex() + this.offset;
        }

        @Override
        public final ImmutableList<E> subList(int i, int i2) {
            Preconditions2.checkPositionIndexes(i, i2, this.size);
            ImmutableList<E> immutableList = ImmutableList.this;
            // Nested sublists are rebased onto the enclosing list instead of wrapping this view.
            // Example: for a view with offset 2 and size 3, subList(1, 3) becomes the enclosing
            // list's subList(3, 5).
            int i3 = this.offset;
            return immutableList.subList(i + i3, i2 + i3);
        }

        @Override
        public final E get(int i) {
            // The index is checked against this view's size first, so an index that lies inside
            // the parent but past the view fails.
            Preconditions2.checkElementIndex(i, this.size);
            return ImmutableList.this.get(i + this.offset);
        }

        @Override
        public final Iterator<E> iterator() {
            return listIterator(0);
        }

        @Override
        public final ListIterator<E> listIterator() {
            return listIterator(0);
        }

        @Override
        public final int size() {
            return this.size;
        }
    }
}
