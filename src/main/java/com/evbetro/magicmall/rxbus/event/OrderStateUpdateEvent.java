/*
 * Carries an order state code set once at construction in a private field.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 订单状态变化事件
 */
public class OrderStateUpdateEvent<T> extends Event<T> {
    private int state;

    public OrderStateUpdateEvent(int state) {
        this.state = state;
    }
}
