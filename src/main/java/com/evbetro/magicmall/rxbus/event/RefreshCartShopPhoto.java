/*
 * Carries the cart icon type, set at construction and read back with getType.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 购物车图标刷新事件：0 空购物车，1 有商品
 */
public class RefreshCartShopPhoto<T> extends Event<T> {
    private int type;

    public RefreshCartShopPhoto(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
