/*
 * Stores string values in the default SharedPreferences as ciphertext from TriDesCipher, keyed by
 * a 24-character key derived from the package name together with the preference key. encrypt
 * ciphers the bytes, encodes them with StringCodec and writes the result; decrypt reads, decodes
 * and deciphers them. Both methods are synchronized on the class, and failures are reported
 * through EventReporter or ErrorReporter instead of being thrown.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class EncryptedPrefs {
    /**
     * Computed on first use and then reused by every later call in the process; it is recomputed
     * only while it is still empty.
     */
    public static String cachedPackageKey = null;

    public static String getPackageKey(Context context) {
        if (TextUtils.isEmpty(cachedPackageKey)) {
            String str = "";
            try {
                str = context.getApplicationContext().getPackageName();
            } catch (Throwable th) {
                ErrorReporter.logStackTrace(th);
            }
            // Pads with zeros and cuts to 24 characters: a 10-character package name gets 14 zeros
            // appended, while a 30-character name keeps only its first 24 characters.
            cachedPackageKey = (str + "0000000000000000000000000000").substring(0, 24);
        }
        return cachedPackageKey;
    }

    /**
     * Returns null when nothing is stored or when decoding or deciphering fails. defaultValue is
     * passed through decryption, so it only yields a result if it is itself encoded ciphertext.
     */
    public static synchronized String decrypt(Context context, StatInfo statInfo, String key, String defaultValue) {
        String result = null;
        try {
            String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
            if (!TextUtils.isEmpty(stored)) {
                String packageKey = getPackageKey(context);
                try {
                    byte[] plain = TriDesCipher.decrypt(packageKey, key, StringCodec.decode(stored));
                    // Uses the platform default charset, matching value.getBytes() in encrypt.
                    result = new String(plain);
                } catch (Exception e) {
                    // result stays null; the failure is reported below
                }
            }
            // Reports only when non-empty stored text failed to produce a non-empty string, and
            // the stored text is included in the report.
            if (!TextUtils.isEmpty(stored) && TextUtils.isEmpty(result)) {
                EventReporter.report(statInfo, "cp", "TriDesEncryptError", key + "," + stored);
            }
        } catch (Exception e) {
            ErrorReporter.logStackTrace(e);
        }
        return result;
    }

    public static synchronized void encrypt(Context context, StatInfo statInfo, String key, String value) {
        try {
            String packageKey = getPackageKey(context);
            String encoded = null;
            try {
                // A null value throws here and is caught, leaving encoded null; the isEmpty check
                // below then skips the report.
                encoded = StringCodec.encode(TriDesCipher.encrypt(packageKey, key, value.getBytes()));
            } catch (Exception e) {
                // encoded stays null; the failure is reported below
            }
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encoded)) {
                EventReporter.report(statInfo, "cp", "TriDesDecryptError", key);
            }
            // The write runs even after a failure, so a failed encrypt replaces any earlier value
            // with null, which the editor treats as removing the key; apply saves asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encoded).apply();
        } catch (Throwable th) {
            ErrorReporter.logStackTrace(th);
        }
    }
}
