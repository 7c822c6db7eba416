/*
 * Single-method contract that turns a value of type F into one of type T.
 */
package com.calvotro.daysmatter.cosmi;

public interface Converter2<F, T> {

    T apply(F value);
}
