/*
 * Callback contract with start, stop and refresh hooks, no return values.
 */
package com.calvotro.daysmatter.cosmi;

public interface StateListener {
    void onStart();
    void onStop();
    void onRefresh();
}
