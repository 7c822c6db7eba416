/*
 * Supplies a single value of type V on demand, without arguments.
 */
package com.calvotro.daysmatter.cosmi;

public interface ValueSupplier2<V> {
    V getValue();
}
