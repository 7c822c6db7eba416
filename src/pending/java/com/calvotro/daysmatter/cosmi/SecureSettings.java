/*
 * Stores and reads string values in a named shared-preferences file. Each value is encrypted to
 * hex on write and decrypted on read, using a seed text built by the crypto helper. Both methods
 * lock on the class, so reads and writes in this process do not interleave. Both also swallow
 * every error: a failed read returns null and a failed write does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.util.HashMap;

public final class SecureSettings {
    private static final String SECURE_SETTINGS_NAME = "vkeyid_settings";

    public static String readSecret(Context context, String str) {
        synchronized (SecureSettings.class) {
            if (context != null) {
                // A null context or a blank key yields null.
                if (!StringUtils3.isBlank(SECURE_SETTINGS_NAME) && !StringUtils3.isBlank(str)) {
                    try {
                        // Mode 0 is the private mode, and a missing key reads as the empty
                        // default.
                        String string = context.getSharedPreferences(SECURE_SETTINGS_NAME, 0).getString(str, "");
                        if (!StringUtils3.isBlank(string)) {
                            return IapCryptoUtils.decryptFromHex(IapCryptoUtils.buildSeedText(), string);
                        }
                        return null;
                    } catch (Throwable unused) {
                        return null;
                    }
                }
            }
            return null;
        }
    }

    public static void writeSecret(Context context, String str, String str2) {
        synchronized (SecureSettings.class) {
            if (!StringUtils3.isBlank(SECURE_SETTINGS_NAME) && !StringUtils3.isBlank(str)) {
                if (context != null) {
                    try {
                        String encryptToHex = IapCryptoUtils.encryptToHex(IapCryptoUtils.buildSeedText(), str2);
                        HashMap hashMap = new HashMap();
                        // Writes a one-entry map through the shared preferences writer, which
                        // leaves other keys as they are.
                        hashMap.put(str, encryptToHex);
                        PrefsWriter.putAllStrings(context, SECURE_SETTINGS_NAME, hashMap);
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }
}
