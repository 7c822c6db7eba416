/*
 * Converts between Java crypto objects and BiometricPrompt.CryptoObject in both directions through
 * static pass-through helpers that hold no state. CryptoObjectCompat covers Signature, Cipher and
 * Mac, and IdentityCryptoObjectCompat covers IdentityCredential. Each from method wraps one
 * object, and the matching to method reads that same object back out of the platform wrapper.
 */
package com.calvotro.daysmatter.cosmi;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricCryptoUtils {

    public static final class CryptoObjectCompat {
        public static BiometricPrompt.CryptoObject fromSignature(Signature signature) {
            return new BiometricPrompt.CryptoObject(signature);
        }

        public static BiometricPrompt.CryptoObject fromCipher(Cipher cipher) {
            return new BiometricPrompt.CryptoObject(cipher);
        }

        public static BiometricPrompt.CryptoObject fromMac(Mac mac) {
            return new BiometricPrompt.CryptoObject(mac);
        }

        /**
         * Each to method reads only the kind it names, so a CryptoObject built from a Signature
         * yields null here, because the platform getter returns null for a kind it does not hold.
         */
        public static Cipher toCipher(BiometricPrompt.CryptoObject cryptoObject) {
            return cryptoObject.getCipher();
        }

        public static Signature toSignature(BiometricPrompt.CryptoObject cryptoObject) {
            return cryptoObject.getSignature();
        }

        public static Mac toMac(BiometricPrompt.CryptoObject cryptoObject) {
            return cryptoObject.getMac();
        }
    }

    public static final class IdentityCryptoObjectCompat {
        public static BiometricPrompt.CryptoObject fromIdentityCredential(IdentityCredential identityCredential) {
            return new BiometricPrompt.CryptoObject(identityCredential);
        }

        public static IdentityCredential toIdentityCredential(BiometricPrompt.CryptoObject cryptoObject) {
            return cryptoObject.getIdentityCredential();
        }
    }
}
