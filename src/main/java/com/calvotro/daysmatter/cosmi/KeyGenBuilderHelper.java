/*
 * Turns off the keystore's randomized-encryption requirement on a key spec builder and returns
 * that builder.
 */
package com.calvotro.daysmatter.cosmi;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenBuilderHelper {
    public static KeyGenParameterSpec.Builder disableRandomizedEncryption(KeyGenParameterSpec.Builder builder) {
        return builder.setRandomizedEncryptionRequired(false);
    }
}
