/*
 * Generic supplier contract: get returns a value of type T on demand.
 */
package com.calvotro.daysmatter.cosmi;

public interface Provider<T> {
    T get();
}
