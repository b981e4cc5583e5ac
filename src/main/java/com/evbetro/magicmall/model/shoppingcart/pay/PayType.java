/*
 * Each constant maps a payment choice to its request text: WxPay sends WECHAT and AliPay sends
 * ALIPAY.
 */
package com.evbetro.magicmall.model.shoppingcart.pay;

/**
 * 第三方支付方式，value 为下单时的 payWayId
 */
public enum PayType {
    WxPay("WECHAT"),
    AliPay("ALIPAY");

    private String value;

    PayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
