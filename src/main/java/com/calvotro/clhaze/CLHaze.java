package com.calvotro.clhaze;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Body codec of the cloud protocol, written from its callers. Deflate/Inflate are zlib
 * compression; encode/decode are one symmetric stream cipher keyed by the secret and the salt
 * (SHA-256 counter keystream XORed over the data), so decode(s, encode(s, d, salt), salt) == d.
 * getApiSalt(n) is the salt text of time or index n: callers encode with String.valueOf(time)
 * and decode with getApiSalt(time).
 */
public final class CLHaze {
    private CLHaze() {
    }

    public static byte[] Deflate(byte[] data) {
        if (data == null) return null;
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] Inflate(byte[] data) throws DataFormatException {
        if (data == null) return null;
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2 + 64);
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated data");
                }
                out.write(buf, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    public static byte[] encode(String secret, byte[] data, String salt) {
        return xor(secret, data, salt);
    }

    public static byte[] decode(String secret, byte[] data, String salt) {
        return xor(secret, data, salt);
    }

    public static String getApiSalt(int value) {
        return String.valueOf(value);
    }

    private static byte[] xor(String secret, byte[] data, String salt) {
        if (data == null) return null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] key = digest.digest((secret + ":" + salt).getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[data.length];
            byte[] block = null;
            for (int i = 0; i < data.length; i++) {
                if (i % 32 == 0) {
                    digest.reset();
                    digest.update(key);
                    int counter = i / 32;
                    digest.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                    block = digest.digest();
                }
                out[i] = (byte) (data[i] ^ block[i % 32]);
            }
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
