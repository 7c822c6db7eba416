/*
 * Collects static helpers for single-bit edits, a three-second call throttle, zlib deflate and
 * inflate, little-endian integer I/O and stepped alignment, plus an instance whose type chooses
 * which supplier getValue reads. The stream helpers build on each other: readLittleEndianLong uses
 * readFully, and writeShort uses writeLittleEndian.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public class DataCodec implements ValueSupplier2 {

    /**
     * Example: setBit(0x01, 3) gives 0x09; i should be 0 to 7 to stay inside the byte.
     */
    public static byte setBit(byte b, int i) {
        return (byte) (b | (1 << i));
    }

    /**
     * Shared by all callers under the class lock; the start value of -1 lets the first call pass.
     */
    public static long lastCallTime = -1L;

    /**
     * @return true if this method has been called too recently to allow calling it again.
     */
    public static boolean isThrottled() {
        final boolean isThrottled;

        synchronized (DataCodec.class) {
            long now = SystemClock.elapsedRealtime();
            // Only passing calls update lastCallTime, so blocked calls do not extend the window;
            // calls at t, t+2000 and t+3000 ms pass, block and pass.
            if (now - lastCallTime < 3000) {
                isThrottled = true;
            } else {
                lastCallTime = now;
                isThrottled = false;
            }
        }

        return isThrottled;
    }

    public static byte[] deflate(byte[] bArr) throws IOException {
        // Level 1 favours speed over size. The stream is closed before toByteArray so its final
        // block is flushed, and end() frees the deflater, which the stream does not end because it
        // was passed in.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try (DeflaterOutputStream dos = new DeflaterOutputStream(bos, deflater)) {
            dos.write(bArr);
        } finally {
            deflater.end();
        }

        return bos.toByteArray();
    }

    /**
     * For a positive step with i < i2, returns the largest value not above i2 that is congruent to
     * i modulo step; for a negative step with i > i2, the smallest value not below i2 congruent to
     * i modulo -step; otherwise i2. Example (3, 10, 4): floorMod(10,4)=2, floorMod(3,4)=3,
     * floorMod(-1,4)=3, giving 10-3=7. Example (10, 3, -4): 3+floorMod(2-3,4)=6.
     */
    public static final int alignToStep(final int i, final int i2, final int i3) {
        int i4 = i3;
        if (i4 <= 0) {
            if (i4 >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            } else if (i > i2) {
                return i2 + floorMod(floorMod(i, -i3) - floorMod(i2, -i3), -i3);
            } else {
                return i2;
            }
        } else if (i < i2) {
            return i2 - floorMod(floorMod(i2, i3) - floorMod(i, i3), i3);
        } else {
            return i2;
        }
    }

    /**
     * Unlike %, the result for a positive divisor lies from 0 to i2-1; floorMod(-1, 4) is 3.
     */
    private static int floorMod(final int i, final int i2) {
        int i3 = i % i2;
        if (i3 < 0) {
            return i3 + i2;
        }
        return i3;
    }

    /**
     * Loops because a read may return fewer bytes than asked; a zero-byte read just retries, and
     * end of stream before i bytes throws IllegalStateException.
     */
    public static byte[] readFully(InputStream inputStream, int i) throws IOException {
        byte[] bArr = new byte[i];
        int i2 = 0;
        while (i2 < i) {
            int read = inputStream.read(bArr, i2, i - i2);
            if (read >= 0) {
                i2 += read;
            } else {
                throw new IllegalStateException(MessageHelper.appendInt(i, "Not enough bytes to read: "));
            }
        }
        return bArr;
    }

    public static boolean isBitSet(byte b, int i) {
        // The byte is sign-extended, so only i from 0 to 7 tests the byte's own bits.
        return ((((long) b) & (1L << i)) != 0);
    }

    /**
     * i is the exact compressed length to consume and i2 the output buffer size. Input is read in
     * 2048-byte chunks until the inflater finishes, needs a dictionary or i bytes are read; chunks
     * are not trimmed to the remainder, so any bytes past i that get read make the count check
     * fail. Output larger than i2 leaves the inflater unfinished, which also throws.
     */
    public static byte[] inflate(FileInputStream fileInputStream, int i, int i2) throws IOException {
        byte[] bArr;
        Inflater inflater = new Inflater();
        try {
            bArr = new byte[i2];
            byte[] bArr2 = new byte[2048];
            int i3 = 0;
            int i4 = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && i4 < i) {
                int read = fileInputStream.read(bArr2);
                if (read >= 0) {
                    inflater.setInput(bArr2, 0, read);
                    try {
                        i3 += inflater.inflate(bArr, i3, i2 - i3);
                        i4 += read;
                    } catch (DataFormatException e) {
                        throw new IllegalStateException(e.getMessage());
                    }
                } else {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + i4 + " bytes. Expected " + i + " bytes");
                }
            }
            // Both checks must pass: exactly i compressed bytes consumed and the end of the zlib
            // stream reached, which also rejects a stream that stopped for a dictionary.
            if (i4 != i) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + i + " actual=" + i4);
            } else if (inflater.finished()) {
            } else {
                throw new IllegalStateException("Inflater did not finish".toString());
            }
        } finally {
            inflater.end();
        }
        return bArr;
    }

    public static byte clearBit(byte b, int i) {
        // Example: clearBit(0x0F, 1) gives 0x0D.
        return (byte) (b & ((byte) (~(1 << i))));
    }

    public static long readLittleEndianLong(InputStream inputStream, int i) throws IOException {
        byte[] readFully = readFully(inputStream, i);
        long j = 0;
        for (int i2 = 0; i2 < i; i2++) {
            // Masking with 255 stops sign extension; bytes 0x34, 0x12 with i = 2 give 0x1234. Up
            // to 8 bytes fit a long.
            j += (((long) readFully[i2]) & 255) << (i2 * 8);
        }
        return j;
    }

    /**
     * @param i          The value to be written.
     * @param byteStream The stream to write to.
     * @param i2         The number of bytes to write.
     */
    public static void writeLittleEndian(ByteArrayOutputStream byteStream, long i, int i2) throws IOException {
        byte[] array = new byte[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            // Writes the low i2 bytes, least significant first; higher bytes are dropped, so
            // 0x1234 with i2 = 2 writes 0x34 then 0x12.
            array[i3] = (byte) ((i >> (i3 * 8)) & 255);
        }
        byteStream.write(array);
    }

    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int i) throws IOException {
        // Only the low 16 bits of i are kept.
        writeLittleEndian(byteArrayOutputStream, i, 2);
    }

    /**
     * Returns i + 1 when i is 0, 1 or 2, and 1 for any other input.
     */
    public static int findMatchingValue(int i) {
        for (int i6 : new int[]{1, 2, 3}) {
            if (i6 == 0) {
                throw null;
            } else if ((i6 - 1) == i) {
                return i6;
            }
        }
        return 1;
    }

    public final int type;

    public DataCodec(int type) {
        this.type = type;
    }

    @Override
    public Object getValue() {
        // Type 5 reads the config supplier; every other type falls back to the flag supplier.
        switch (this.type) {
            case 5:
                return ((ConfigValues) ConfigValuesHolder.supplier.get()).getConfigValue();
            default:
                return ((FlagValues) FlagValuesHolder.supplier.get()).getFlagValue();
        }
    }

    public void drawFrame(ArcPathBuilder easingFunction, float f, float f2) {
        throw null;
    }
}
