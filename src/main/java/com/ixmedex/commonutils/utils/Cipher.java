package com.ixmedex.commonutils.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding encryption and the login password digest.
 *
 * Instances encrypt values for local storage (the saved-clinic table) with one fixed key and IV,
 * so the same text always gives the same cipher text; the DAO looks rows up by the encrypted
 * portal id and depends on this. Stored values are kept as Base64 (encode / encodeToString).
 *
 * The static decrypt methods read data encrypted by the server: the caller gives the key and IV
 * as text whose UTF-8 bytes are the raw key (16, 24 or 32 bytes) and IV (16 bytes).
 */
public class Cipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Key and IV of the local store (16 ASCII characters each, AES-128). They only have to stay
     * the same between app runs: changing them makes earlier saved clinics unreadable.
     */
    private static final String LOCAL_KEY = "ixmLocalStoreK01";
    private static final String LOCAL_IV = "ixmLocalStoreIv1";

    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public Cipher() {
        this.keySpec = new SecretKeySpec(LOCAL_KEY.getBytes(StandardCharsets.UTF_8), "AES");
        this.ivSpec = new IvParameterSpec(LOCAL_IV.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Encrypts the UTF-8 bytes of text with the local key. Null is treated as "". A cipher failure
     * (which the platform's AES support rules out) is rethrown unchecked.
     */
    public byte[] encrypt(String text) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Local encryption failed", e);
        }
    }

    /**
     * Decrypts a value written as encode(encrypt(text)) and returns the plain UTF-8 bytes; callers
     * turn them into a String. Text that is not such a value (not Base64, or not encrypted with
     * the local key) gives an empty array rather than throwing.
     */
    public byte[] decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return new byte[0];
        }
        try {
            byte[] data = Base64.decode(encoded.trim(), Base64.NO_WRAP);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /** Base64 without line breaks; null gives "". */
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Same as encode. */
    public static String encodeToString(byte[] data) {
        return encode(data);
    }

    /**
     * Decrypts data with the given key and IV (the UTF-8 bytes of each string) and returns the
     * plain text as UTF-8. A key that is not 16, 24 or 32 bytes, an IV that is not 16 bytes, or
     * data not encrypted with them throws GeneralSecurityException.
     */
    public static String decrypt(String key, String iv, byte[] data) throws GeneralSecurityException {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /**
     * Decrypts a Base64 cipher text sent by the server together with its IV (given as text whose
     * ISO-8859-1 bytes are the 16 IV bytes), using the local key. Bad Base64 throws
     * IllegalArgumentException; a wrong key or IV throws GeneralSecurityException.
     */
    public static String decrypt(String cipherText, String iv) throws GeneralSecurityException {
        byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                new SecretKeySpec(LOCAL_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.ISO_8859_1)));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /**
     * SHA-256 digest of the UTF-8 bytes of password, as 64 lower-case hex characters. This is the
     * form the login request sends in "password".
     */
    public static String hash(String password) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = digest.digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16));
            hex.append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
