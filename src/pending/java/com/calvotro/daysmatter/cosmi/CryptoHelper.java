/*
 * Static helpers for password-based AES. deriveKey runs a PBKDF2-style loop over an HMAC-SHA1 PRF
 * to produce key, MAC and two extra bytes. expandKey turns the leading key bytes into a round-key
 * schedule held by an AesEngine, and initCounterBlock writes a little-endian position into a
 * 16-byte counter block. getValue reports readiness from Capabilities.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Array;

public final class CryptoHelper implements MaterialColorSource {
    public static String encodedKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    public static boolean initialized;

    public static void requireNonNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Derives the AES key, MAC key and password verifier with PBKDF2 (HmacSHA1, 1000 iterations).
     */
    public static byte[] deriveKey(byte[] salt, char[] password, int strength, boolean useUtf8) throws SyncException {
        int keyLength = AesKeyStrength.getKeyLength(strength);
        int macLength = AesKeyStrength.getMacLength(strength);
        // Two extra bytes follow the key and MAC bytes, and the result is checked against this
        // total at the end.
        int derivedLength = keyLength + macLength + 2;
        password.getClass();
        byte[] passwordBytes = CharArrayUtils.toByteArray(password, useUtf8);
        HmacPrf prf = new HmacPrf("HmacSHA1");
        int hashLength = prf.hashLength;
        prf.init(passwordBytes);
        int length;
        if (derivedLength == 0) {
            length = hashLength;
        } else {
            length = derivedLength;
        }
        // Example: with a 20-byte hash and 66 bytes wanted, blockCount is 66/20 + 1 = 4 and
        // lastBlockLength is 66 - 60 = 6, so the 80 bytes produced are later cut to 66.
        int extraBlock = length % hashLength > 0 ? 1 : 0;
        int blockCount = length / hashLength + extraBlock;
        int lastBlockLength = length - (blockCount - 1) * hashLength;
        byte[] derived = new byte[blockCount * hashLength];
        int offset = 0;
        for (int block = 1; block <= blockCount; block++) {
            byte[] blockBytes = new byte[hashLength];
            byte[] input = new byte[salt.length + 4];
            System.arraycopy(salt, 0, input, 0, salt.length);
            int saltLength = salt.length;
            // The 1-based block number is appended in big-endian order, since each byte cast
            // truncates; block 1 becomes 0, 0, 0, 1.
            input[saltLength] = (byte) (block / 16777216);
            input[saltLength + 1] = (byte) (block / 65536);
            input[saltLength + 2] = (byte) (block / 256);
            input[saltLength + 3] = (byte) block;
            // The first round MACs salt plus block number, and each later round MACs the previous
            // digest; every digest is XORed into blockBytes.
            for (int iteration = 0; iteration < 1000; iteration++) {
                if (prf.unprocessedBuffer.size() > 0) {
                    prf.updateMac(0);
                }
                input = prf.mac.doFinal(input);
                for (int j = 0; j < hashLength; j++) {
                    blockBytes[j] ^= input[j];
                }
            }
            System.arraycopy(blockBytes, 0, derived, offset, hashLength);
            offset += hashLength;
        }
        // Trimming happens only when the last block is partial; a length that is an exact multiple
        // of hashLength keeps the full array.
        if (lastBlockLength < hashLength) {
            byte[] trimmed = new byte[length];
            System.arraycopy(derived, 0, trimmed, 0, length);
            derived = trimmed;
        }
        if (derived.length != derivedLength) {
            String message = String.format("Derived Key invalid for Key Length [%d] MAC Length [%d]", Integer.valueOf(keyLength),
                    Integer.valueOf(macLength));
            throw new SyncException(message);
        }
        return derived;
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Builds an AES engine with the expanded round key schedule for the given key.
     */
    public static AesEngine expandKey(int strength, byte[] keyBytes) throws SyncException {
        int keyLength = AesKeyStrength.getKeyLength(strength);
        byte[] key = new byte[keyLength];
        int index = 0;
        // Copies the first keyLength bytes, so keyBytes must be at least that long, or arraycopy
        // throws before the length check below.
        System.arraycopy(keyBytes, 0, key, 0, keyLength);
        AesEngine engine = new AesEngine();
        engine.workingKey = null;
        int keyWords = keyLength / 4;
        // Only 16, 24 or 32 bytes pass: keyWords must be 4, 6 or 8, and keyLength a multiple of 4.
        if (keyWords != 4 && keyWords != 6 && keyWords != 8 || keyWords * 4 != keyLength) {
            throw new SyncException("invalid key length (not 128/192/256)");
        }
        // Example: a 16-byte key gives 4 key words, 10 rounds, 11 schedule rows of 4 words, and
        // totalWords (rounds + 1) << 2 = 44.
        engine.rounds = keyWords + 6;
        int[] dimensions = new int[2];
        dimensions[1] = 4;
        dimensions[0] = keyWords + 7;
        int[][] schedule = (int[][]) Array.newInstance(int.class, dimensions);
        int word = 0;
        while (index < keyLength) {
            // Each group of four key bytes forms one little-endian word; the top byte needs no
            // mask because shifting by 24 discards its sign bits.
            schedule[word >> 2][word & 3] = key[index] & 0xff | (key[index + 1] & 0xff) << 8 | (key[index + 2] & 0xff) << 16
                    | key[index + 3] << 24;
            index += 4;
            word++;
        }
        int totalWords = engine.rounds + 1 << 2;
        for (int i = keyWords; i < totalWords; i++) {
            int previous = i - 1;
            int temp = schedule[previous >> 2][previous & 3];
            int position = i % keyWords;
            // At each multiple of keyWords, the previous word goes through shift by 8 and subWord
            // and is XORed with RCON[i / keyWords - 1]; with 8 key words, position 4 gets subWord
            // alone.
            if (position == 0) {
                temp = AesEngine.subWord(AesEngine.shift(temp, 8)) ^ AesEngine.RCON[i / keyWords - 1];
            } else if (keyWords > 6 && position == 4) {
                temp = AesEngine.subWord(temp);
            }
            int[] row = schedule[i >> 2];
            int back = i - keyWords;
            row[i & 3] = temp ^ schedule[back >> 2][back & 3];
        }
        engine.workingKey = schedule;
        return engine;
    }

    public static void initCounterBlock(int dataPos, byte[] counterBlock) {
        // Bytes 0 to 3 take dataPos little-endian, so 258 gives 2, 1, 0, 0; bytes 4 to 15 are
        // zeroed, so the array must hold at least 16 bytes.
        counterBlock[0] = (byte) dataPos;
        counterBlock[1] = (byte) (dataPos >> 8);
        counterBlock[2] = (byte) (dataPos >> 16);
        counterBlock[3] = (byte) (dataPos >> 24);
        for (int i = 4; i <= 15; i++) {
            counterBlock[i] = 0;
        }
    }

    @Override
    public Object getValue() {
        return ((Capabilities) Null.Companion.get()).isReady();
    }
}
