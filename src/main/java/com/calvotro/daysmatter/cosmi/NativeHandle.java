/*
 * Contract for objects that report two native pointer values as longs.
 */
package com.calvotro.daysmatter.cosmi;

public interface NativeHandle
{
    long getNativeFinalizerPtr();
    
    long getNativePtr();
}
