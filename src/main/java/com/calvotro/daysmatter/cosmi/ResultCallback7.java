/*
 * Callback with one method that receives a result as Object; that method does not use the type
 * parameter T.
 */
package com.calvotro.daysmatter.cosmi;

public interface ResultCallback7<T> {
    void onResult(Object result);
}
