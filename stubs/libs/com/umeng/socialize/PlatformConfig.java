// Stand-in for the Umeng SDK, which no registry serves (see stubs/ in the README).
package com.umeng.socialize;

/**
 * Stand-in for Umeng's PlatformConfig: keeps the WeChat and QQ app keys it is given.
 */
public class PlatformConfig {

    public static String weixinId;
    public static String weixinSecret;
    public static String qqId;
    public static String qqKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}
