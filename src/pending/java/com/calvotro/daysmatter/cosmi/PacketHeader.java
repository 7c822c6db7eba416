/*
 * Builds a byte header by running a BinaryTask and concatenating fixed marker bytes, two
 * characters, a long, the task's status, code and payload, a short, and random filler from
 * RandomHolder2 into one array wrapped by PacketHeader.
 */
package com.calvotro.daysmatter.cosmi;

import java.security.SecureRandom;
import java.util.Arrays;

public final class PacketHeader {
    public final byte[] bytes;

    public PacketHeader(byte[] bArr) {
        this.bytes = bArr;
    }

    // Concatenates the header fields in order; multi-byte values are written little-endian.
    public static PacketHeader build(String str, long j, BinaryTask binaryTask, short s, ValueSupplier3 valueSupplier) throws Exception {
        SecureRandom secureRandom = RandomHolder2.secureRandom;
        // Only the low 8 bits of each character are kept, and str needs at least two characters or
        // charAt throws.
        byte[] bytes = {(byte) (str.charAt(0) & 255), (byte) (str.charAt(1) & 255)};
        // For example, j = 0x0102 becomes 02 01 followed by six zero bytes.
        byte[] bytes2 = {(byte) j, (byte) (j >> 8), (byte) (j >> 16), (byte) (j >> 24), (byte) (j >> 32), (byte) (j >> 40), (byte) (j >> 48), (byte) (j >> 56)};
        byte[] bytes3 = new byte[2];
        RandomHolder2.getSecureRandom().nextBytes(bytes3);
        // execute must run before status, code and payload are read, because it is what sets them.
        binaryTask.execute();
        byte[] bytes4 = {binaryTask.status};
        byte[] bytes5 = {binaryTask.code};
        // Cloning keeps later changes to the task's array out of the header.
        byte[] bytes6 = (byte[]) binaryTask.payload.clone();
        byte[] bytes7 = {(byte) s, (byte) (s >> 8)};
        byte[] bytes8 = new byte[2];
        RandomHolder2.getSecureRandom().nextBytes(bytes8);
        byte[] bytes9 = (byte[]) new byte[0].clone();
        byte[] bytes10 = new byte[4];
        RandomHolder2.getSecureRandom().nextBytes(bytes10);
        // Field order: 1, two chars, 8 bytes of j, 2 random bytes, status, code, payload, 2 bytes
        // of s, 2 random bytes, 0, an empty array and 4 random bytes. A 5-byte payload gives
        // 1+2+8+2+1+1+5+2+2+1+0+4 = 29 bytes.
        byte[][] chunks = {new byte[]{1}, bytes, bytes2, bytes3, bytes4, bytes5, bytes6, bytes7, bytes8, new byte[]{0}, bytes9, bytes10};
        int totalLength = 0;
        for (int i = 0; i < 12; i++) {
            totalLength += chunks[i].length;
        }
        byte[] merged = null;
        int offset = 0;
        for (int i = 0; i < 12; i++) {
            byte[] chunk = chunks[i];
            if (merged == null) {
                // The first chunk seeds an array already sized to the total, so the later chunks
                // copy into it without reallocating.
                merged = Arrays.copyOf(chunk, totalLength);
                offset = chunk.length;
            } else {
                System.arraycopy(chunk, 0, merged, offset, chunk.length);
                offset += chunk.length;
            }
        }
        return new PacketHeader(merged);
    }
}
