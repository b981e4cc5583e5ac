/*
 * Carries an int refresh type, set at construction and read with getType.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 订单刷新事件
 */
public class OrderRefreshEvent<T> extends Event<T> {
    private int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
