package com.calvotro.daysmatter.cosmi;

/**
 * Supplies a value on demand, e.g. an executor or a component, created or looked up when asked.
 */
public interface ValueProvider<T> {
    T get();
}
