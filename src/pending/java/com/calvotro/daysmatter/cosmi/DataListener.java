/*
 * Declares a callback receiving a string together with a SavedValueStore hint.
 */
package com.calvotro.daysmatter.cosmi;

public interface DataListener {
    void onDataReceived(String str, SavedValueStore hint);
}
