/*
 * Reads bytes into a slice of a caller's array and may throw SyncException.
 */
package com.calvotro.daysmatter.cosmi;

public interface ByteSource {
    public int read(byte[] bytes, int position, int numBytes) throws SyncException;
}
