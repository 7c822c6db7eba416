/*
 * Holds one mutable static slot for a Callback2, an interface that declares no methods.
 */
package com.calvotro.daysmatter.cosmi;

public final class SharedCallbacks {
    public static Callback2 callback;

    public interface Callback2 {
    }
}
