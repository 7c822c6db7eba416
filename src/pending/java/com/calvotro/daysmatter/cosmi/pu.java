/*
 * A growable list of primitive floats that boxes to Float only at the List interface; the live
 * elements are array[0..size). Each mutating method calls ensureMutable from the base class before
 * changing state, and the constructor passes the mutable flag to that base class. Structural
 * changes increment modCount. Single inserts grow the backing array by half plus one, while addAll
 * from another pu grows it to exactly the needed size.
 */
package com.calvotro.daysmatter.cosmi;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class pu extends MutableListBase implements Marker2, RandomAccess {
    /**
     * Capacity is array.length. Slots at size and above are never read by the methods here.
     */
    public float[] array;
    public int size;

    static { new pu(new float[0], 0, false); }

    /**
     * Starts empty, with room for 10 elements before the first growth.
     */
    public pu() {
        this(new float[10], 0, true);
    }

    public final void addFloat(float value) {
        int currentSize;
        float[] currentArray;
        ensureMutable();
        currentSize = this.size;
        currentArray = this.array;
        // For example, a full array of 10 grows to 16, and a full zero-length array grows to 1, so
        // the write below always has a free slot.
        if (currentSize == currentArray.length) {
            // Grow by half plus one when full.
            float[] newArray = new float[((currentSize * 3) / 2) + 1];
            System.arraycopy(currentArray, 0, newArray, 0, currentSize);
            this.array = newArray;
        }
        float[] arr = this.array;
        currentSize = this.size;
        this.size = currentSize + 1;
        arr[currentSize] = value;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(TextBuilder.formatTwoValues(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is rejected. The copy is always
        // mutable, and Arrays.copyOf zero-fills any extra slots.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new pu(Arrays.copyOf(this.array, capacity), this.size, true);
    }

    @Override
    public final void add(int index, Object element) {
        int currentSize;
        float[] currentArray;
        float value = ((Float) element).floatValue();
        ensureMutable();
        if (index >= 0 && index <= (currentSize = this.size)) {
            currentArray = this.array;
            if (currentSize < currentArray.length) {
                // Shifts the tail right by one in place; arraycopy copies overlapping ranges
                // correctly.
                System.arraycopy(currentArray, index, currentArray, index + 1, currentSize - index);
            } else {
                // When the array is full, the head and tail are copied into a larger array with a
                // gap left at index, so the elements move only once.
                float[] newArray = new float[((currentSize * 3) / 2) + 1];
                System.arraycopy(currentArray, 0, newArray, 0, index);
                System.arraycopy(this.array, index, newArray, index + 1, this.size - index);
                this.array = newArray;
            }
            this.array[index] = value;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(TextBuilder.formatTwoValues(index, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ByteUtils.UTF_8;
        collection.getClass();
        if (!(collection instanceof pu)) {
            return super.addAll((Collection) collection);
        }
        pu floatArrayList = (pu) collection;
        int size = floatArrayList.size;
        if (size == 0) {
            return false;
        }
        int i = this.size;
        // Checks for int overflow of the new size; for example, size 2,147,483,600 plus 100 would
        // wrap to a negative number, so it throws instead.
        if (Integer.MAX_VALUE - i < size) {
            throw new OutOfMemoryError();
        }
        int i2 = i + size;
        float[] fArr = this.array;
        if (i2 > fArr.length) {
            this.array = Arrays.copyOf(fArr, i2);
        }
        // this.size is updated only after the copy, so appending a list to itself copies its
        // original elements exactly once.
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = i2;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof pu)) {
            return super.equals(obj);
        }
        pu floatArrayList = (pu) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] fArr = floatArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ, which keeps
            // equals consistent with hashCode.
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(fArr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Float.valueOf(this.array[index]);
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        for (int i = 0; i < this.size; i++) {
            // Float.hashCode is floatToIntBits, so this matches the List hashCode formula for the
            // same Float values.
            hashCode = (hashCode * 31) + Float.floatToIntBits(this.array[i]);
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int size = this.size;
        for (int i = 0; i < size; i++) {
            // Uses ==, so a NaN is never found and 0.0f matches -0.0f.
            if (this.array[i] == floatValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        float result = this.array[index];
        int i = this.size;
        // Removing the last element needs no shift; for example, with size 5, index 4 only lowers
        // the count.
        if (index < i - 1) {
            float[] array = this.array;
            System.arraycopy(array, index + 1, array, index, (i - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(result);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        } else {
            float[] array = this.array;
            // Moves the elements from toIndex onward down to fromIndex, then shrinks size by the
            // width of the range; for example, size 6 with range [1,3) moves 3 elements and leaves
            // size 4.
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
        }
    }

    @Override
    public final Object set(int index, Object element) {
        // The unboxing cast runs before ensureMutable, so a non-Float element fails with
        // ClassCastException first. modCount is unchanged because the size does not change.
        float value = ((Float) element).floatValue();
        ensureMutable();
        checkIndex(index);
        float[] fArr = this.array;
        float previous = fArr[index];
        fArr[index] = value;
        return Float.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Uses the given array as storage as-is; size must not exceed buffer.length.
     */
    public pu(float[] buffer, int size, boolean mutable) {
        super(mutable);
        this.array = buffer;
        this.size = size;
    }
}
