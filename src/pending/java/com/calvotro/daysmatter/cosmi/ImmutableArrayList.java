/*
 * Wraps a caller-supplied array as a fixed-size list of its first length elements, starting at
 * offset 0. The constructor keeps the array reference it is given without copying it, and
 * fillArray and internalArray expose that same storage.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.Objects;

public final class ImmutableArrayList<E> extends ImmutableList<E> {

    public static final ImmutableArrayList EMPTY = new ImmutableArrayList<>(0, new Object[0]);

    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int fillArray(Object[] target) {
        System.arraycopy(elements, 0, target, 0, length);
        return length;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalLength() {
        return length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final E get(int index) {
        // Bounds are checked against length, not elements.length, so slots past length stay
        // unreachable, and a null slot makes requireNonNull throw.
        Preconditions2.checkElementIndex(index, length);

        return Objects.requireNonNull((E) elements[index]);
    }

    @Override
    public final int size() {
        return length;
    }
}
