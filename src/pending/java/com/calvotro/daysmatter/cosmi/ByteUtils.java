/*
 * Shared byte constants (a UTF-8 charset and an empty byte array) and a helper that folds a long
 * into an int hash.
 */
package com.calvotro.daysmatter.cosmi;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtils {
    public static final byte[] EMPTY_BYTES;
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static int hashLong(long j) {
        // XORs the high 32 bits into the low bits and then truncates. For example, 0x100000001
        // becomes 0x100000000, which truncates to 0.
        return (int) (j ^ (j >>> 32));
    }

    static {
        // The ASCII and Latin-1 lookups are not stored, and an unsupported charset here would make
        // class initialization fail.
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
        byte[] bArr = new byte[0];
        EMPTY_BYTES = bArr;
        ByteBuffer.wrap(bArr);
        // Bounds check of the empty buffer as a reader over it would do.
        int length = EMPTY_BYTES.length;
        try {
            if (length < 0) {
                throw InvalidDataException.negativeSize();
            }
            // For the empty array the limit is zero, so none of these checks throw.
            int limit = 0 - 0 + length;
            if (limit < 0) {
                throw InvalidDataException.invalidRange();
            }
            if (limit > Integer.MAX_VALUE) {
                throw InvalidDataException.sizeLimitExceeded();
            }
        } catch (InvalidDataException e) {
            // Any range failure surfaces during class initialization as an
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
