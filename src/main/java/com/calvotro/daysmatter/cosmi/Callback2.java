/*
 * Declares a callback with a single no-argument, no-result invoke method.
 */
package com.calvotro.daysmatter.cosmi;

public interface Callback2 {
    abstract void invoke();
}
