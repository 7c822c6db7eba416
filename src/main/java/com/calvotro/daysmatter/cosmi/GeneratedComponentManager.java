/*
 * Single-method contract whose get3 takes no arguments and returns a value of type T.
 */
package com.calvotro.daysmatter.cosmi;

public interface GeneratedComponentManager<T> {

    T get3();
}
