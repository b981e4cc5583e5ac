/*
 * Carries a tab index set once at construction in a private field.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 收藏页选中店铺页签事件
 */
public class ShopSelectEvent<T> extends Event<T> {
    private int index;

    public ShopSelectEvent(int index) {
        this.index = index;
    }
}
