/*
 * Forwards writes to a delegate stream while counting the bytes passed through, and reports a
 * position and a split index to PositionedStream callers. With a SplitFileOutputStream delegate,
 * the position comes from its file pointer. Otherwise the running count is the position and the
 * index is 0.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream2 extends OutputStream implements PositionedStream {
    public long bytesWritten;
    /**
     * Both fields are public and set from outside the class, so delegate must be assigned before
     * any write or close.
     */
    public OutputStream delegate;

    @Override
    public final int getOffset() {
        // Only a split stream whose splitLength is not -1 reports its splitIndex. A split stream
        // with -1 gives 0.
        if (isLimited()) {
            return ((SplitFileOutputStream) this.delegate).splitIndex;
        }
        return 0;
    }

    @Override
    public final long getPosition() throws IOException {
        long j;
        OutputStream outputStream = this.delegate;
        if (outputStream instanceof SplitFileOutputStream) {
            j = ((SplitFileOutputStream) outputStream).file.getFilePointer();
        } else {
            j = this.bytesWritten;
        }
        return j;
    }

    public final boolean isLimited() {
        OutputStream outputStream = this.delegate;
        return (outputStream instanceof SplitFileOutputStream) && ((SplitFileOutputStream) outputStream).splitLength != -1;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        this.delegate.write(bArr, i, i2);
        // The count rises only after the delegate write returns, so a failed write leaves it
        // unchanged. For example, writing 10 bytes and then 5 gives 15.
        this.bytesWritten += i2;
    }
}
