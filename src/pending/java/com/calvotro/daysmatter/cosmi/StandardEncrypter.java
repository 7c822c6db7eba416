/*
 * Encrypts bytes in place with a password-keyed stream whose key state advances with each input
 * byte, and builds an encrypted 12-byte header at construction.
 */
package com.calvotro.daysmatter.cosmi;

import java.security.SecureRandom;
import java.util.Random;

public final class StandardEncrypter implements ByteSource {
    public final ZipKeys keys = new ZipKeys();
    public final byte[] headerBytes;

    public StandardEncrypter(char[] pwd, long crcOrTime, boolean littleEndian) throws SyncException {
        // A null or empty password is rejected before any key setup.
        if (pwd == null || pwd.length <= 0) {
            throw new SyncException("input password is null or empty, cannot initialize standard encrypter");
        }
        this.keys.init(pwd, littleEndian);
        // Build a 12-byte random header run through the key stream
        byte[] headerBytes = new byte[12];
        Random random = new SecureRandom();
        for (int i = 0; i < 12; i++) {
            byte randomByte = (byte) random.nextInt(256);
            headerBytes[i] = (byte) ((this.keys.getKeyByte() & 255) ^ randomByte);
            this.keys.update(randomByte);
        }
        this.headerBytes = headerBytes;
        // Keys are reset to the fresh password state so the header is encrypted from the start of
        // the key stream.
        this.keys.init(pwd, littleEndian);
        // Bytes 11 and 10 take bits 24-31 and 16-23 of crcOrTime; 0xAABBCCDD gives 0xAA and 0xBB.
        headerBytes[11] = (byte) ((int) (crcOrTime >>> 24));
        headerBytes[10] = (byte) ((int) (crcOrTime >>> 16));
        // headerBytes refers to this array, so it ends up holding the encrypted header, and later
        // read calls continue the same key stream.
        read(headerBytes, 0, headerBytes.length);
    }

    @Override
    public final int read(byte[] outputBuffer, int i, int l) throws SyncException {
        // A negative length throws, and a zero length returns 0 with nothing changed. Each output
        // byte is key byte XOR input byte, and the keys are then updated with the input byte.
        if (l >= 0) {
            for (int i2 = i; i2 < i + l; i2++) {
                byte labc_cipher = outputBuffer[i2];
                outputBuffer[i2] = (byte) ((this.keys.getKeyByte() & 255) ^ labc_cipher);
                this.keys.update(labc_cipher);
            }
            return l;
        }
        throw new SyncException("invalid length specified to decrpyt data");
    }
}
