/*
 * Wraps a BufferedInputStream and forwards every read, skip, mark, reset, markSupported and close
 * call to it unchanged. The one exception is available(), which reports a fixed number given at
 * construction instead of asking the wrapped stream.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BufferedStreamWrapper extends InputStream {
    /**
     * Declared as InputStream, but the constructor only accepts a BufferedInputStream, so mark and
     * reset always reach a buffered stream.
     */
    public final InputStream stream;
    public final int limit;

    public BufferedStreamWrapper(BufferedInputStream stream, int limit) {
        this.stream = stream;
        this.limit = limit;
    }

    @Override
    public final int available() {
        // Returns the constructor's limit on every call without consulting the wrapped stream, so
        // reads and skips do not change the value reported here.
        return this.limit;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        return this.stream.read();
    }

    @Override
    public final void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        return this.stream.skip(n);
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return this.stream.read(b);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        return this.stream.read(b, off, len);
    }
}
