/*
 * List with random access plus mutability control: capacity-sized copies, freezing, and a
 * mutability query.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList<E> extends List<E>, RandomAccess {
    ProtoList<E> mutableCopyWithCapacity(int i);

    void makeImmutable();

    boolean isMutable();
}
