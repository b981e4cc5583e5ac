/*
 * Extends MyGift with delivery and transfer fields. The logistics code and seller mobile are
 * private and read only through getters, while the receiver, contact number, address and token are
 * public.
 */
package com.evbetro.magicmall.model.mine;

/**
 * 礼品详情：MyGift 的字段加收货地址、物流单号、商家电话和转赠token
 */
public class GiftDetail extends MyGift {
    public String receiver;
    public String contactNumber;
    public String address;
    public String token;
    private String logisticsCode;
    private String sellerMobile;

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getToken() {
        return token;
    }
}
