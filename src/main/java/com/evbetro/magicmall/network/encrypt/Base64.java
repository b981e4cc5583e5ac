/*
 * Thin wrapper over android.util.Base64, used by the RSA helpers for keys and signatures. decode
 * throws IllegalArgumentException on malformed input such as bad padding.
 */
package com.evbetro.magicmall.network.encrypt;

/**
 * Base64编解码（标准字母表，编码不换行）
 */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
