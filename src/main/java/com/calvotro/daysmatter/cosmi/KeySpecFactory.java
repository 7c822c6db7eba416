/*
 * Starts a KeyGenParameterSpec builder for the given alias with both encrypt and decrypt purposes;
 * callers add the block mode and padding.
 */
package com.calvotro.daysmatter.cosmi;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public final class KeySpecFactory {

    public static KeyGenParameterSpec.Builder builder(final String alias) {
        return new KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

}
