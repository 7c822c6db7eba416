/*
 * Deprecated callback contract that reports either success or failure.
 */
package com.calvotro.daysmatter.cosmi;

@Deprecated
public interface Callback6 {
    void onSuccess();
    void onFailure();
}
