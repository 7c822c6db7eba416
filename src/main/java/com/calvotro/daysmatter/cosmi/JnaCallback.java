/*
 * Marks a JNA callback type and defines the DLL_FPTRS constant.
 */
package com.calvotro.daysmatter.cosmi;

import com.sun.jna.Callback;

public interface JnaCallback extends Callback {
    public static final int DLL_FPTRS = 16;
}
