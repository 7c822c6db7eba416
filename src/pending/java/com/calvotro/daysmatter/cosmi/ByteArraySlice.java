package com.calvotro.daysmatter.cosmi;

public final class ByteArraySlice extends ArrayByteString {

    /**
     * The offset into the byte array.
     */
    public final int offset;

    /**
     * The length of the slice.
     */
    public final int length;

    public ByteArraySlice(byte[] bytes, int offset, int length) {
        super(bytes);
        // The range is checked against the backing array before any field is set.
        ByteString3.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        // With size 4, index 4 gives 4 - 5 = -1, and index -1 makes the OR negative. Indexes 0 to
        // 3 keep the result non-negative.
        int size = length;
        // One sign test covers both a negative index and an index at or past the end
        if ((size - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(IntMessage.format(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(IntPairMessage.format(index, size, "Index > length: ", ", "));
        }
        // The index is relative to the slice, so offset is added to reach the backing array.
        return bytes[offset + index];
    }

    @Override
    public final byte internalByteAt(int index) {
        // No bounds check is done here, so callers must pass an index from 0 to size() - 1.
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final int getOffset() {
        return offset;
    }

}
