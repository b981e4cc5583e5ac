/*
 * Holds the signed parameters for either payment channel and is read-only after construction: one
 * constructor sets all thirteen values and only getters follow. The wx fields serve the WeChat
 * request and the ali fields the Alipay request. The constructor checks nothing, so a caller of
 * one channel may leave the other channel's arguments null.
 */
package com.evbetro.magicmall.model.shoppingcart.pay;

/**
 * 第三方支付参数：微信支付（appid、partnerid、prepayid、package、noncestr）和支付宝（charset、biz_content、
 * method、notify_url、sign_type、version），以及共用的 sign、timestamp
 */
public class ThirdPay {
    /**
     * Filled from the constructor's sign argument and read back through getmSign.
     */
    private String mSign;
    /**
     * Spelled timesTamp in both the field and the getter, so callers must use that exact name.
     */
    private String timesTamp;
    private String wxAppid;
    private String wxPartnerid;
    private String wxPackage;
    private String wxPrepayid;
    private String wxNoncestr;
    private String aliCharset;
    private String aliBizContent;
    private String aliMethod;
    private String aliNotifyUrl;
    private String aliSignType;
    private String aliVersion;

    /**
     * All thirteen parameters are Strings, so swapping two still compiles. The order is sign,
     * timestamp, then five WeChat values with package before prepayid, then six Alipay values.
     */
    public ThirdPay(String sign, String timesTamp, String wxAppid, String wxPartnerid, String wxPackage,
                    String wxPrepayid, String wxNoncestr, String aliCharset, String aliBizContent, String aliMethod,
                    String aliNotifyUrl, String aliSignType, String aliVersion) {
        this.mSign = sign;
        this.timesTamp = timesTamp;
        this.wxAppid = wxAppid;
        this.wxPartnerid = wxPartnerid;
        this.wxPackage = wxPackage;
        this.wxPrepayid = wxPrepayid;
        this.wxNoncestr = wxNoncestr;
        this.aliCharset = aliCharset;
        this.aliBizContent = aliBizContent;
        this.aliMethod = aliMethod;
        this.aliNotifyUrl = aliNotifyUrl;
        this.aliSignType = aliSignType;
        this.aliVersion = aliVersion;
    }

    public String getmSign() {
        return mSign;
    }

    public String getTimesTamp() {
        return timesTamp;
    }

    public String getWxAppid() {
        return wxAppid;
    }

    public String getWxPartnerid() {
        return wxPartnerid;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public String getWxPrepayid() {
        return wxPrepayid;
    }

    public String getWxNoncestr() {
        return wxNoncestr;
    }

    public String getAliCharset() {
        return aliCharset;
    }

    public String getAliBizContent() {
        return aliBizContent;
    }

    public String getAliMethod() {
        return aliMethod;
    }

    public String getAliNotifyUrl() {
        return aliNotifyUrl;
    }

    public String getAliSignType() {
        return aliSignType;
    }

    public String getAliVersion() {
        return aliVersion;
    }
}
