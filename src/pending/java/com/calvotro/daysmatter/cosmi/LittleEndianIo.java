/*
 * Reads and writes 16-, 32- and 64-bit integers in little-endian order, lowest byte first.
 * Instance methods reuse fixed scratch buffers, so one instance must not be used by two threads at
 * once. The static methods work on caller-supplied arrays and offsets.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class LittleEndianIo {
    public final byte[] intBuf = new byte[4];
    public final byte[] longBuf = new byte[8];
    public final byte[] shortBuf = new byte[2];

    public final void writeInt(OutputStream os, int value) throws IOException {
        writeIntLE(value, this.intBuf);
        os.write(this.intBuf);
    }

    public static int readShortLE(int offset, byte[] buffer) {
        // Bytes 0x34, 0x12 at offset give 0x1234; masking with 255 stops negative bytes from
        // sign-extending.
        return (buffer[offset + 1] & 255) << 8 | (buffer[offset] & 255);
    }

    public final void writeShort(ByteArrayOutputStream os, int value) throws IOException {
        // Only the low 16 bits of value are written; higher bits are dropped.
        this.shortBuf[1] = (byte) (value >>> 8);
        this.shortBuf[0] = (byte) (value & 255);
        os.write(this.shortBuf);
    }

    public static void readFully(InputStream is, byte[] buffer, int length) throws IOException {
        // If fewer than length bytes can be read, for example at end of stream, this throws
        // SyncException.
        if (ColorResolver.readAll(is, buffer, 0, length) != length) {
            throw new SyncException("Could not fill buffer");
        }
    }

    public static int readIntLE(int offset, byte[] buffer) {
        // The result is negative when the byte at offset+3 is 0x80 or above, since the value is a
        // signed int.
        return (buffer[offset + 3] & 255) << 24 | (buffer[offset + 2] & 255) << 16 | (buffer[offset + 1] & 255) << 8 | (buffer[offset] & 255);
    }

    public static void writeIntLE(int value, byte[] buffer) {
        // Example: 0x12345678 is stored as 78 56 34 12; the buffer needs at least four elements.
        buffer[3] = (byte) (value >>> 24);
        buffer[2] = (byte) (value >>> 16);
        buffer[1] = (byte) (value >>> 8);
        buffer[0] = (byte) (value & 255);
    }

    public final int readInt(InputStream in) throws IOException {
        // Throws when fewer than four bytes are available.
        readFully(in, this.intBuf, 4);
        return readIntLE(0, this.intBuf);
    }

    public static void writeLongLE(long value, byte[] buffer) {
        // Each byte cast keeps only the low 8 bits of its shift; the buffer needs at least eight
        // elements.
        buffer[7] = (byte) ((int) (value >>> 56));
        buffer[6] = (byte) ((int) (value >>> 48));
        buffer[5] = (byte) ((int) (value >>> 40));
        buffer[4] = (byte) ((int) (value >>> 32));
        buffer[3] = (byte) ((int) (value >>> 24));
        buffer[2] = (byte) ((int) (value >>> 16));
        buffer[1] = (byte) ((int) (value >>> 8));
        buffer[0] = (byte) ((int) (255 & value));
    }

    public final void writeLong(OutputStream os, long value) throws IOException {
        writeLongLE(value, this.longBuf);
        os.write(this.longBuf);
    }

    public final long readLong(int offset, byte[] buffer) {
        // Zero the buffer first when fewer than 8 bytes remain
        if (buffer.length - offset < 8) {
            Arrays.fill(this.longBuf, (byte) 0);
        }
        int length = buffer.length - offset;
        byte[] bArr = this.longBuf;
        // At most eight bytes are copied. With three bytes left, only longBuf[0..2] are filled and
        // the zeroed upper bytes read as 0. An offset past the array end gives a negative length,
        // and arraycopy throws.
        System.arraycopy(buffer, offset, bArr, 0, Math.min(length, bArr.length));
        // Builds the value from longBuf[7] down to longBuf[0], shifting 8 bits each step, so
        // longBuf[0] becomes the least significant byte.
        return (((((((((((((((long) (this.longBuf[7] & 255)) << 8) | ((long) (this.longBuf[6] & 255))) << 8) | ((long) (this.longBuf[5] & 255))) << 8) | ((long) (this.longBuf[4] & 255))) << 8) | ((long) (this.longBuf[3] & 255))) << 8) | ((long) (this.longBuf[2] & 255))) << 8) | ((long) (this.longBuf[1] & 255))) << 8) | ((long) (this.longBuf[0] & 255));
    }
}
