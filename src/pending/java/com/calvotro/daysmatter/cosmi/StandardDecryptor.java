/*
 * Prepares decryption of an entry. It reads the entry's 12-byte encryption header, seeds a
 * KeyEngine from the password and runs every header byte through it. It then returns a
 * XorStreamDecryptor that shares that engine. A null or empty password, or a header whose last
 * decrypted byte matches neither check value, raises SyncException.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public final class StandardDecryptor extends InflaterInputStreamBase {
    public StandardDecryptor(EntryInputStream stream, FileHeader header, char[] password, int i, boolean flag) throws IOException {
        super(stream, header, password, i, flag);
    }

    @Override
    public final Decryptor initDecrypter(FileHeader header, char[] password, boolean flag) throws IOException {
        long crc = header.crc;
        long lastModified = header.lastModifiedTime;
        byte[] buffer = new byte[12];
        readRawBytes(buffer);
        XorStreamDecryptor decryptor = new XorStreamDecryptor();
        KeyEngine engine = new KeyEngine();
        decryptor.engine = engine;
        if (password != null && password.length > 0) {
            engine.initKeys(password, flag);
        } else {
            throw new SyncException("Wrong password!");
        }
        byte b = buffer[0];
        int i = 0;
        // The last decrypted header byte has to match the CRC or the time check byte.
        while (i < 12) {
            if (++i == 12) {
                // The 12th byte is checked before its key update. It must equal the top byte of
                // the CRC or bits 8 to 15 of the modification time; for example, lastModified
                // 0x1234 gives 0x12.
                byte check = (byte) (engine.keyByte() ^ b);
                if (check != (byte) (crc >> 24) && check != (byte) (lastModified >> 8)) {
                    throw new SyncException("Wrong password!");
                }
            }
            // Each decrypted byte advances the key state, so the returned decryptor starts from
            // the state left after all 12 header bytes.
            engine.updateKeys((byte) (engine.keyByte() ^ b));
            // Skips the read after the 12th byte, which would index past the buffer.
            if (i != 12) {
                b = buffer[i];
            }
        }
        return decryptor;
    }
}
