/*
 * Declares a single hook that produces an object from a Y5 argument.
 */
package com.calvotro.daysmatter.cosmi;

public interface InstanceFactory<T> {
    Object intercept(Y5 y);
}
