/*
 * Callback that also exposes a current value through getValue.
 */
package com.calvotro.daysmatter.cosmi;

public interface ValueSource extends Callback4 {
    Object getValue();
}
