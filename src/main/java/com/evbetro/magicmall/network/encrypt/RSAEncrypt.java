/*
 * Loads RSA keys from Base64 text and encrypts or decrypts single blocks with PKCS#1 v1.5 padding.
 * Every method throws on a bad key or bad data instead of returning null, so callers must catch
 * Exception.
 */
package com.evbetro.magicmall.network.encrypt;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密，密钥为Base64文本（公钥X.509，私钥PKCS#8）
 */
public final class RSAEncrypt {
    /**
     * With this padding one block holds at most the key length in bytes minus 11. A 2048-bit key
     * is 256 bytes, so plaintext over 245 bytes makes doFinal throw. Decrypt input must be exactly
     * one key-length block.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAEncrypt() {
    }

    public static RSAPublicKey loadPublicKeyByStr(String publicKeyStr) throws Exception {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKeyStr));
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public static RSAPrivateKey loadPrivateKeyByStr(String privateKeyStr) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyStr));
        return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    public static byte[] encrypt(RSAPublicKey publicKey, byte[] plainData) throws Exception {
        // A fresh Cipher per call, because a Cipher holds state between init and doFinal and must
        // not be shared across threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(plainData);
    }

    public static byte[] decrypt(RSAPrivateKey privateKey, byte[] cipherData) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(cipherData);
    }
}
