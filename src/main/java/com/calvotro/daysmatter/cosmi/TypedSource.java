/*
 * Single-method supplier that returns a value of type T on demand.
 */
package com.calvotro.daysmatter.cosmi;

public interface TypedSource<T> {
    T get();
}
