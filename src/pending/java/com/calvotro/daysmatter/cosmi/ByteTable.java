package com.calvotro.daysmatter.cosmi;

import java.nio.ByteBuffer;

public class ByteTable {
    public int position;
    public ByteBuffer buffer;
    public int start;
    public int limit;

    public ByteTable() {
        // The shared BufferPool is created with 6 by the first ByteTable constructed. Later
        // instances reuse it.
        if (BufferPool.pool == null) {
            BufferPool.pool = new BufferPool(6);
        }
    }

    // Reads the short at the given offset from start, or 0 when the offset is past the limit
    public final int getShortAt(int i) {
        // The offset is relative to start: with start 8 and i 4, bytes 12 and 13 are read.
        return i < this.limit ? (int) this.buffer.getShort(this.start + i) : 0;
    }
}
