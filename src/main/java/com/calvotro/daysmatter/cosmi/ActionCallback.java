/*
 * Single-method callback for running an action with no arguments or result.
 */
package com.calvotro.daysmatter.cosmi;

public interface ActionCallback {
    void invoke();
}
