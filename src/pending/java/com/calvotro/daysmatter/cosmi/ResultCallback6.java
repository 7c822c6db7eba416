/*
 * Callback that receives a PropertyBag of type T once a result is ready.
 */
package com.calvotro.daysmatter.cosmi;

public interface ResultCallback6 <T> {
    void onResult(PropertyBag<T> bag);
}
