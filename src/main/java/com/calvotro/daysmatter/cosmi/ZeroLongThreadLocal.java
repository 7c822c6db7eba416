/*
 * Per-thread Long value that starts at 0 the first time each thread reads it.
 */
package com.calvotro.daysmatter.cosmi;

public final class ZeroLongThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return 0L;
    }
}
