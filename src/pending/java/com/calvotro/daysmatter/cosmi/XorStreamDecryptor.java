package com.calvotro.daysmatter.cosmi;

public final class XorStreamDecryptor implements ByteDecryptor {

    /**
     * Must hold a KeyStream before decrypt is called, or the casts throw ClassCastException.
     */
    public Object keyStream;

    // XORs each byte in place with the next key byte and feeds the result back to the key stream.
    @Override
    public int decrypt(byte[] data, int offset, int length) throws SyncException {
        // A negative offset or length is rejected. A range running past the end of data throws
        // ArrayIndexOutOfBoundsException instead.
        if (offset < 0 || length < 0) {
            throw new SyncException("one of the input parameters were null in standard decrypt data");
        } else {
            final int n = offset + length;
            for (int i = offset; i < n; i++) {
                final int desc = Byte.toUnsignedInt(data[i]) ^ ((KeyStream)keyStream).nextKeyByte();
                byte b = (byte)(desc & 0x000000ff);
                ((KeyStream)keyStream).update(b);
                data[i] = b;
            }
            return length;
        }
    }
}
