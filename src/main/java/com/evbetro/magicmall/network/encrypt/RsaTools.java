/*
 * Wraps RSA calls around two static key strings: encrypt and doCheck use the public key, while
 * decrypt and sign use the private key. Ciphertext travels as Base64 text, and the keys are read
 * on every call, so they must be set before use.
 */
package com.evbetro.magicmall.network.encrypt;

/** @noinspection unused*/
public class RsaTools {
    public static String rsa_private_key= "";
    public static String rsa_public_key = "";

    public static String encrypt(String content) {
        try {
            // Text becomes bytes in the platform default charset, and decrypt rebuilds the string
            // the same way; on any exception the method returns null instead of throwing.
            return Base64.encode(RSAEncrypt.encrypt(RSAEncrypt.loadPublicKeyByStr(rsa_public_key), content.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String sign(String content) {
        return RSASignature.sign(content, rsa_private_key);
    }

    public static String decrypt(String content) {
        try {
            return new String(RSAEncrypt.decrypt(RSAEncrypt.loadPrivateKeyByStr(rsa_private_key), Base64.decode(content)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean doCheck(String content, String sign) {
        return RSASignature.doCheck(content, sign, rsa_public_key);
    }

}
