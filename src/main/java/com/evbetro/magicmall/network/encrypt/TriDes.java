/*
 * Triple-DES encrypts a string under a caller-given key and returns Base64 text, and decrypt
 * reverses that. Both methods build the key from the key string's raw bytes, so both sides must
 * pass the same string. Any exception, including one from a null argument, is printed and yields a
 * null result.
 */
package com.evbetro.magicmall.network.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：3des 加密解密算法
 */

public class TriDes {
    /**
     * A standard JCA transformation: the DESede cipher in ECB mode with PKCS5 padding.
     */
    private static String TriDes = "DESede/ECB/PKCS5Padding";

    public static String encrypt(String key, String json) {
        String encrypedDesStr = null;
        try {
            // The key string's default-charset bytes are the key material; a length the cipher
            // rejects makes init throw, which ends in null.
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DESede");//设置密钥
            Cipher e = Cipher.getInstance(TriDes);//设置加密算法
            e.init(Cipher.ENCRYPT_MODE, deskey);//设置加密/解密模式
            byte[] encrypedDes = e.doFinal(json.getBytes());
            // BASE64先进行base64加密，然后转为String类型
            encrypedDesStr = Base64.encode(encrypedDes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encrypedDesStr;
    }

    public static String decrypt(String key, String data) {
        String decryptedDes = null;
        try {
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DESede");//设置密钥
            Cipher d = Cipher.getInstance(TriDes);
            d.init(Cipher.DECRYPT_MODE, deskey);
            byte[] decryptedDesbyte = d.doFinal(Base64.decode(data));
            decryptedDes = new String(decryptedDesbyte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedDes;
    }
}
