/*
 * Forwards written bytes to the wrapped stream in out and keeps a running total in bytesWritten.
 * Single-byte and whole-array writes both go through the three-argument write, so all counting
 * happens in one place.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public OutputStream out;
    public long bytesWritten;
    public boolean closed;

    // close 不关闭底层的 out
    @Override
    public void close() throws IOException {
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (closed)
            throw new IllegalStateException("ZipEntryOutputStream is closed");

        out.write(data, offset, length);
        // The total is updated only after out.write returns, so a write that throws leaves it
        // unchanged.
        bytesWritten += length;
    }
}
