/*
 * Stores a growable list of primitive longs in a backing array plus a count, exposing them as
 * boxed Longs through the AbstractProtoList contract. Only slots below size hold elements; the
 * rest is spare capacity. Each mutator here first calls ensureIsMutable, so the shared EMPTY_LIST,
 * built immutable, rejects changes. get, set and remove check indices against size, not against
 * the array length.
 */
package com.calvotro.daysmatter.cosmi;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends AbstractProtoList<Long> implements
    MutableListMarker, Marker2, RandomAccess {
    public static final LongArrayList
        EMPTY_LIST = new LongArrayList(new long[0], 0, false);

    /**
     * Backing storage; its length is the capacity and may exceed size.
     */
    public long[] array;
    public int size;

    /**
     * Starts mutable and empty with capacity 10.
     */
    public LongArrayList() {
        this(new long[10], 0, true);
    }

    public LongArrayList(long[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Long element) {
        // Unboxing comes first, so a null element throws NullPointerException before the
        // mutability and index checks.
        long value = element;
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw
                new IndexOutOfBoundsException(TextBuilder.formatTwoValues(index, this.size, "Index:", ", Size:"));
        }
        // With spare capacity the tail shifts right by one in place; arraycopy handles the
        // overlapping ranges.
        if (size < array.length) {

            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Grows by half plus one, so a full array of 10 becomes 16; the prefix and the tail
            // are copied around the gap left at index.
            long[] a = new long[size * 3 / 2 + 1];
            System.arraycopy(array, 0, a, 0, index);

            System.arraycopy(array, index, a, index + 1, size - index);
            this.array = a;
        }

        array[index] = value;
        size += 1;
        modCount++;
    }

    @Override
    public final boolean add(Long value) {
        // Returns true because addLong either stores the value or throws.
        addLong(value);
        return true;
    }

    @Override
    public final boolean addAll(Collection<? extends Long> collection) {
        ensureIsMutable();
        Charset charset = ByteUtils.UTF_8;
        // Throws NullPointerException for a null collection before anything is added.
        collection.getClass();
        // Other collections go through the superclass's element-by-element path; another
        // LongArrayList is bulk-copied.
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList list = (LongArrayList) collection;
        int otherSize = list.size;
        if (otherSize == 0) {
            return false;
        }
        int newSize = this.size;
        // Written as a subtraction so the size sum cannot overflow int before it is checked.
        if (Integer.MAX_VALUE - newSize < otherSize) {
            throw new OutOfMemoryError();
        }
        newSize = size + otherSize;
        if (newSize > array.length) {
            // Grows to exactly the combined size with no spare room: adding 5 elements to a list
            // of size 8 and capacity 10 gives capacity 13.
            array = Arrays.copyOf(array, newSize);
        }
        // Also works when the argument is this list, because the source range [0, size) ends where
        // the target range begins.
        System.arraycopy(list.array, 0, array, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    public final void addLong(long value) {
        ensureIsMutable();
        int i = this.size;
        long[] a = this.array;
        if (i == a.length) {
            // Same growth rule as inserting at an index: capacity 10 becomes 16.
            int newSize = i * 3 / 2 + 1;
            long[] elems = new long[newSize];
            System.arraycopy(a, 0, elems, 0, i);
            this.array = elems;
        }

        array[size++] = value;
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public final boolean equals(Object value) {
        if (this != value) {
            if (!(value instanceof LongArrayList)) {
                // Other lists fall back to the superclass's equality check.
                return super.equals(value);
            }
            LongArrayList obj = (LongArrayList) value;
            if (this.size != obj.size) {
                return false;
            }
            long[] intList_ = obj.array;
            // Compares only the first size slots, so spare capacity never affects equality.
            for (int i = 0; i < size; i++) {
                if (array[i] != intList_[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Long get(int i) {
        return getLong(i);
    }

    public final long getLong(int i) {
        ensureIndexInRange(i);
        return array[i];
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            throw
                new IndexOutOfBoundsException(TextBuilder.formatTwoValues(index, size, "Index:", ", Size:"));
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Folds with the same multiply-by-31 scheme as List.hashCode, using ByteUtils.hashLong
            // for each element.
            result = result * 31 + ByteUtils.hashLong(array[i]);
        }
        return result;
    }

    @Override
    public final int indexOf(Object target) {
        // Non-Long targets such as null or an Integer are never found, so contains returns false
        // for them.
        if (!(target instanceof Long)) {
            return -1;
        }
        long targetLong = (Long) target;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (array[i] == targetLong) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Long remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        long[] a = this.array;
        long removed = a[index];
        // Removing the last element needs no shift; its old value stays past size, where no method
        // reads it.
        if (index < size - 1) {

            System.arraycopy(a, index + 1, a, index, size - index - 1);
        }
        size -= 1;
        modCount++;
        return removed;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Shifts the tail down from toIndex to fromIndex: removing [2, 5) from a list of size 8
        // moves 3 elements and leaves size 5.
        if (toIndex >= fromIndex) {

            long[] a = this.array;
            System.arraycopy(a, toIndex, a, fromIndex, size - toIndex);
            size -= toIndex - fromIndex;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Long set(int index, Long value) {
        long longValue = value;
        ensureIsMutable();
        ensureIndexInRange(index);
        long[] intList_ = this.array;
        // Returns the previous value; the size is unchanged.
        long element = intList_[index];
        intList_[index] = longValue;
        return element;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ProtoList<Long> mutableCopyWithCapacity(int capacity) {
        // The copy keeps the same elements and size in an array of the requested capacity; a
        // capacity below size would cut off elements, so it is rejected.
        if (capacity >= size) {
            return new LongArrayList(Arrays.copyOf(this.array, capacity), size, true);
        }
        throw new IllegalArgumentException();
    }
}
