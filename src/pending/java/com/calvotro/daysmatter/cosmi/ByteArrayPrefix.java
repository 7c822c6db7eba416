package com.calvotro.daysmatter.cosmi;

import java.util.Arrays;

public final class ByteArrayPrefix extends ByteString {
    public final byte[] bytes;

    // The superclass receives only the first 25 bytes; the full array is kept here.
    public ByteArrayPrefix(byte[] data) {
        super(Arrays.copyOfRange(data, 0, 25));
        this.bytes = data;
    }

    @Override
    public final byte[] toByteArray() {
        return this.bytes;
    }
}
