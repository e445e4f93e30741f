/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS5 padding, passing ciphertext as
 * unwrapped Base64. encrypt always uses GlobalReferenceEngine.dataAccessKey, while decrypt takes
 * the key from its caller.
 */
package com.prireto.helpers;

import android.util.Base64;

import com.prireto.utils.GlobalReferenceEngine;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHandler {

    private static String encryptAes(String strToEncrypt, String secret)
    {
        byte encoded[] = new byte[0];
        try {
            // The key bytes are the secret's default-charset bytes, so their length must be a
            // valid AES key size or init throws.
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            encoded = cipher.doFinal(strToEncrypt.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the empty array is encoded, so the caller gets an empty string rather
        // than null.
        return Base64.encodeToString(encoded, Base64.NO_WRAP);
    }

    public static String decrypt(String strToDecrypt, String secret) {
        byte[] decrypted = new byte[0];
        try {
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] bytes = Base64.decode(strToDecrypt, Base64.NO_WRAP);
            decrypted = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // A bad key or corrupt input gives null, not an empty text that reads as decrypted.
            return null;
        }

        return new String(decrypted);
    }

    public static String encrypt(String strToEncrypt) {
        return encryptAes(strToEncrypt, GlobalReferenceEngine.dataAccessKey);
    }
}
