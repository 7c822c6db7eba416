/*
 * Holds a single value in a final field that never changes after construction.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * 包装器
 */
public final class Wrapper<T> {
    public final T value;
    public Wrapper(T value) {
        this.value = value;
    }
}
