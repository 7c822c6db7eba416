/*
 * Declares a source that hands back one long value whenever it is asked.
 */
package com.calvotro.daysmatter.cosmi;

public interface LongProvider {
    public long getLongValue();
}
