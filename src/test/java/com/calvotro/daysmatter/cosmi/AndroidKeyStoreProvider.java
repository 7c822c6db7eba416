/*
 * Provides a security provider named AndroidKeyStore with three services: a key store, an AES key
 * generator and an AES/ECB/PKCS7Padding cipher. The store and the generator share one static map
 * from alias to secret key: the generator puts each new key under the alias taken from its
 * KeyGenParameterSpec, and the store reads, lists and removes entries in that same map. The cipher
 * hands every call on to a SunJCE AES/ECB/PKCS5Padding cipher. Nothing is written to disk.
 */
package com.calvotro.daysmatter.cosmi;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * What a device has and this host lacks: the "AndroidKeyStore" provider, with the parts the app
 * uses (a key store of secret keys, an AES key generator taking the key's alias from its
 * KeyGenParameterSpec, and AES/ECB/PKCS7Padding, which for AES is the JDK's PKCS5 padding).
 * Keys live in memory, as long as the process.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /**
     * A ConcurrentHashMap rejects null keys and values, so generating a key with no alias set
     * fails in put, which the generator rethrows as IllegalStateException.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    /**
     * Package-private; each put maps a service type and algorithm to a class name, which the JCA
     * instantiates by reflection when that service is requested.
     */
    AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "a key store for this host");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("Cipher.AES/ECB/PKCS7Padding", AesEcb.class.getName());
    }

    /**
     * Holds secret-key entries only; certificates are neither stored nor returned, and passwords
     * are ignored.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * An unknown alias gives null rather than an entry.
         */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Casts to SecretKey, so any other key type fails with ClassCastException.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * The enumeration walks the map's live key set.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every stored entry is a key entry.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing: keys exist only in the map, so loading leaves it as it is.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /**
     * One alias per generator instance, set by init with a spec and used for every key it
     * generates afterwards.
     */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(SecureRandom random) { }
        /**
         * Expects a KeyGenParameterSpec; any other spec type fails the cast.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }
        /**
         * Key size and random source are ignored; every key is 256-bit.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { }
        /**
         * Each call makes a fresh 256-bit AES key and stores it under the alias, replacing any key
         * already there, so generating twice under one alias leaves only the second key.
         */
        @Override protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(256);
                SecretKey key = generator.generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Mode and padding setters are ignored because the inner cipher is fixed when this object is
     * built.
     */
    public static final class AesEcb extends CipherSpi {
        private final Cipher cipher;

        public AesEcb() throws Exception {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "SunJCE");
        }

        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        /**
         * AES has a 16-byte block, so, for example, encrypting 20 bytes yields an output size of
         * 32.
         */
        @Override protected int engineGetBlockSize() { return cipher.getBlockSize(); }
        @Override protected int engineGetOutputSize(int inputLen) { return cipher.getOutputSize(inputLen); }
        /**
         * ECB uses no IV, so the inner cipher gives null here.
         */
        @Override protected byte[] engineGetIV() { return cipher.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return cipher.getParameters(); }
        /**
         * The key is passed on unchanged, so keys from the generator, which are SunJCE AES keys,
         * work directly.
         */
        @Override protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            cipher.init(opmode, key, random);
        }
        @Override protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }
        @Override protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }
        @Override protected byte[] engineUpdate(byte[] input, int offset, int len) { return cipher.update(input, offset, len); }
        @Override protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset) throws javax.crypto.ShortBufferException {
            return cipher.update(input, offset, len, output, outOffset);
        }
        @Override protected byte[] engineDoFinal(byte[] input, int offset, int len) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len);
        }
        @Override protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len, output, outOffset);
        }
    }
}
