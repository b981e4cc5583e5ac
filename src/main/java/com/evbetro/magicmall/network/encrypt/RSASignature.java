/*
 * Signs text with an RSA private key and checks such signatures with the matching public key.
 * Exceptions are caught rather than thrown: sign returns null and doCheck returns false. A
 * malformed key or null content therefore looks the same to the caller as a bad signature.
 */
package com.evbetro.magicmall.network.encrypt;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA签名与验签（SHA1WithRSA，UTF-8内容，Base64签名与密钥）
 */
public final class RSASignature {
    private static final String ALGORITHM = "SHA1WithRSA";

    private RSASignature() {
    }

    /**
     * 签名失败时返回null
     */
    public static String sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(key);
            // Signer and verifier must hash identical bytes, so both encode the same content
            // string as UTF-8.
            signature.update(content.getBytes("UTF-8"));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            // verify takes the decoded raw signature bytes, undoing the Base64 step in sign.
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
