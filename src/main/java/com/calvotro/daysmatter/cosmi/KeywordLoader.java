/*
 * Builds the list of keyword strings from a bundled Base64 payload. The payload is decoded,
 * decrypted with AES in CBC mode with PKCS5 padding, parsed as a JSON array, and each element is
 * added to the list. An exception inside the try block is printed and swallowed, so the caller
 * gets an empty list or the strings added before the failure.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;

import java.util.Base64;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public final class KeywordLoader {
    public static ArrayList<String > decodeStrings() {
        String encodedData = "c34k6u/zyBBryVFEgvTdBY8DLdBPDWjwFXNT6XCbcln8JY8U0hQkLnYvpSw71s8565J/6+eUuZ61/XTgupMTytFBtrt/hu4DtlIAKIB/zj2tb3VFDzG9dB75FAWD1/vKavZX+3wxYfT/uGqBlK1Fii9SXFiI0hyKdzjXyx5xRpgU2JoJEQ9b+ADHQKkkcSYihIa9zjj0j2r9Zk9fPw5U7o3/aCLSfneoYmDLlqpPFWUu9rUsNai1pzLXix+vdoiZTf1C3P5KIaKNzcS2wlrZo2sQjKzoruo3NIMKVhfRsAbjccRWMY2+bX759eYLFYLlwWhFXs+6XRCrfCxnJ+yeHVQo48Oxc7oD2+WrgvUJPFYbTzkovAQ7tYnaxRmFj6TG8bn+6UOs8OmL9xO6CJh7eQdg20BLxzTianAhRuRTwpwSkdDXjLcNUuvJ/c9QvJD1b/tecp3MLbRLWFuCJm4Vs7YWOacmFSHUf+2WGWU4kJpiP3KQFTZqxoapUeEYijjAC7hP0oD35fdmwPcEm72tsw==";
        ArrayList<String> strings = new ArrayList<>();
        byte[] encrypted;
        // java.util.Base64 exists only from API 26, so older devices use the Android decoder
        // instead; a decode failure here is outside the try block and propagates to the caller.
        if(Build.VERSION.SDK_INT >= 26) {
            encrypted = Base64.getDecoder().decode(encodedData);
        }else {
            encrypted = android.util.Base64.decode(encodedData, android.util.Base64.DEFAULT);
        }

        String key = "REPLACE_WITH_32_BYTE_AES_KEY____";
        try {
            // getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 byte
            // keys; any other length fails at init and yields an empty list.
            byte[] bytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(bytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[16]));
            byte[] decrypted = cipher.doFinal(encrypted);
            String decryptedString = new String(decrypted);
            JSONArray jsonArray = new JSONArray(decryptedString);

            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not a String throws ClassCastException, which ends the loop
                // and leaves only the earlier elements in the list.
                strings.add((String) jsonArray.get(i));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }
}
