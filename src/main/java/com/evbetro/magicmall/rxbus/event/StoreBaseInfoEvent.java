/*
 * Carries a seller id set at construction; getSellerId returns it unchanged.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 店铺基本信息事件，携带商家id
 */
public class StoreBaseInfoEvent<T> extends Event<T> {
    private String sellerId;

    public StoreBaseInfoEvent(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerId() {
        return sellerId;
    }
}
