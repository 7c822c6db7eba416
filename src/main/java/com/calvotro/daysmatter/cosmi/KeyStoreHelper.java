/*
 * Encrypts and decrypts short strings with a key held in the Android Keystore, through one shared
 * instance reached via Holder.INSTANCE. init must run first: it fixes the alias, loads the
 * keystore and creates the key when the alias is absent. From API 23 the key is an AES key used
 * with ECB and PKCS7 padding. Below that it is a 2048-bit RSA pair, with the public key encrypting
 * and the private key decrypting. encrypt and decrypt choose the same branch by SDK level and
 * return Base64 text, or null on any failure.
 */
package com.calvotro.daysmatter.cosmi;

import static android.os.Build.VERSION_CODES.M;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

@TargetApi(21)
public final class KeyStoreHelper {
    /**
     * Stays null until init runs; before that, encrypt and decrypt hit a NullPointerException that
     * their catch blocks turn into a null result.
     */
    public KeyStore keyStore = null;
    /**
     * Replaced by init with a fixed alias; until then, keys are looked up under this default name.
     */
    public String alias = "default";
    public Context context;

    @TargetApi(M)
    public static void generateAesKey(@NonNull String alias) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator;
        keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        // The keystore requires randomized encryption by default, which ECB cannot provide, so the
        // builder first passes through KeyGenBuilderHelper.disableRandomizedEncryption. ECB with
        // PKCS7 matches the AES/ECB/PKCS7Padding cipher used by encrypt and decrypt.
        keyGenerator.init(
                KeyGenBuilderHelper.disableRandomizedEncryption(
                        KeySpecFactory.builder(
                                alias)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)).build());

        keyGenerator.generateKey();
    }

    public static void init(Context context) {
        Holder.INSTANCE.alias = "clover_auth_token";
        // Only the first call stores a context, and the application context is kept so that no
        // Activity is held.
        if (Holder.INSTANCE.context == null) {
            Holder.INSTANCE.context = context.getApplicationContext();
        }

        try {
            Holder.INSTANCE.keyStore = KeyStore.getInstance("AndroidKeyStore");
            Holder.INSTANCE.keyStore.load(null);

            if (!Holder.INSTANCE.keyStore.containsAlias(Holder.INSTANCE.alias)) {
                Holder.INSTANCE.createKey(context);
            }

        } catch (Exception e) {
            // Failures are only printed, so init never throws; a failed key creation shows up
            // later as null results from encrypt and decrypt.
            e.printStackTrace();
        }
    }

    public void createKey(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generateAesKey(alias);

        } else {
            // Create new key if needed
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // The self-signed certificate for the pre-23 key pair is dated from now until one year
            // later.
            end.add(Calendar.YEAR, 1);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .setKeySize(2048)
                    .build();

            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);

            generator.generateKeyPair();
        }
    }

    @Nullable
    public String decrypt(String encryptedText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String ret = null;

            try {
                byte[] encrypted = Base64.decode(encryptedText, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
                // getSecretKey2 may delete and regenerate the key, after which text encrypted
                // under the old key can no longer be recovered.
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(alias));
                ret = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ret;
        } else {
            byte[] bytes;
            try {
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
                Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                output.init(Cipher.DECRYPT_MODE, privateKey);
                bytes = output.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
                return new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    @Nullable
    public String encrypt(String unencryptedText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String ret = null;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, getSecretKey2(alias));
                ret = Base64.encodeToString(cipher.doFinal(unencryptedText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        } else {
            byte[] bytes;
            try {
                java.security.cert.Certificate cert = keyStore.getCertificate(alias);
                PublicKey publicKey = cert.getPublicKey();

                Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                input.init(Cipher.ENCRYPT_MODE, publicKey);

                // A 2048-bit RSA key with PKCS#1 padding accepts at most 245 input bytes; longer
                // text makes doFinal throw, and null is returned.
                bytes = input.doFinal(unencryptedText.getBytes());
                return Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Nullable
    public SecretKey getSecretKey2(@NonNull String keyName) throws NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException {
        SecretKey keyEntry = null;
        try {
            // If the alias is missing, getEntry returns null and entry.getSecretKey() throws a
            // NullPointerException that is not caught here but reaches the caller's catch.
            KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyName, null);
            keyEntry = entry.getSecretKey();
        } catch (ClassCastException e0) {
            // The alias holds a key of another type: replace it with a fresh AES key
            keyStore.deleteEntry(keyName);

            try {
                // This covers, for example, an RSA pair left under the alias by the pre-23 branch
                // of createKey. generateAesKey needs API 23, and only the API 23 branches call
                // this method. If either caught exception occurs, null is returned and the
                // caller's cipher.init fails.
                generateAesKey(keyName);
                KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyName, null);
                keyEntry = entry.getSecretKey();

            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
        }

        return keyEntry;
    }

    public static final class Holder {
        /**
         * Created when Holder is first touched, giving one lazily built instance shared by every
         * caller.
         */
        public static final KeyStoreHelper INSTANCE = new KeyStoreHelper();
    }


}
