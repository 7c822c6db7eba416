/*
 * Static string helpers with no shared state, plus a value supplier whose result is read from the
 * shared settings instance according to kind. The hashing, cipher and compression helpers catch
 * every exception and return null or "" instead.
 */
package com.calvotro.daysmatter.cosmi;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StringUtils3 implements ValueSupplier2 {
    public static final SupplierDefaults DEFAULTS = new SupplierDefaults();
    public final int kind;

    public StringUtils3(int i) {
        this.kind = i;
    }

    /**
     * Returns "" for a null map, a missing key or a null value, so the result is never null.
     */
    public static String getOrEmpty(String str, Map map) {
        if (map == null) {
            return "";
        }
        String str2 = (String) map.get(str);
        if (str2 == null) {
            return "";
        }
        return str2;
    }

    /**
     * Null, empty and all-whitespace strings count as blank; for example " \t" is blank and " a"
     * is not.
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            int length = str.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Two nulls are equal; a null and a non-null string are not.
     */
    public static boolean equalsNullable(String str, String str2) {
        if (str == null) {
            return str2 == null;
        }
        return str.equals(str2);
    }

    public static byte[] desDecrypt(String key, String iv, byte[] data) {
        try {
            // key.getBytes() uses the platform default charset. Any failure, such as a key length
            // the cipher rejects, returns null. Mode 2 is Cipher.DECRYPT_MODE.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(2, spec, new IvParameterSpec(o0O0oooo.OooO00o(cipher, iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] desEncrypt(String key, String iv, byte[] data) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Apart from that this mirrors desDecrypt, including
            // returning null on any failure.
            cipher.init(1, spec, new IvParameterSpec(o0O0oooo.OooO00o(cipher, iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Blank input returns null. Each digest byte becomes two lowercase hex digits, so a result is
     * always 40 characters; for example, byte 0x0a prints as "0a".
     */
    public static String sha1Hex(String str) {
        try {
            if (isBlank(str)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // Little-endian 4-byte length prefix followed by the gzip data, as URL-safe Base64.
    public static String gzipBase64(String s) {
        try {
            // The prefix is s.length(), which counts UTF-16 chars and not UTF-8 bytes; for example
            // "é" gives a prefix of 1 but encodes to 2 bytes.
            byte[] headerBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(s.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length());
            OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);
            outputStream.write(s.getBytes("UTF-8"));
            // The gzip stream must be closed before the buffer is read, because closing writes its
            // remaining data and trailer.
            outputStream.close();
            byteArrayOutputStream.close();
            int length = headerBytes.length;
            byte[] bArr2 = new byte[(byteArrayOutputStream.toByteArray().length + length)];
            System.arraycopy(headerBytes, 0, bArr2, 0, headerBytes.length);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, bArr2, headerBytes.length, byteArrayOutputStream.toByteArray().length);
            return Base64.encodeToString(bArr2, 8);
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public final Object getValue() {
        // Kind 3 narrows a long setting to int, keeping only its low 32 bits. Every other kind
        // returns a string setting.
        switch (this.kind) {
            default:
                return ((MeasurementSettings) DxProvider.INSTANCE.get()).getStringSetting7();
            case 3:
                return Integer.valueOf((int) ((MeasurementSettings) DxProvider.INSTANCE.get()).getLongSetting28());
        }
    }
}
