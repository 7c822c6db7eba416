/*
 * Mutable single-value box; toString prints the value, or "null" when unset.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;

/**
 * 可变参照类
 */
public final class ValueHolder<T> implements Serializable {
    public T value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
