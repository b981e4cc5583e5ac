/*
 * Carries a tab index set once at construction in a private field.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 收藏页选中页签事件，携带页签序号
 */
public class FravoriteSelectEvent<T> extends Event<T> {
    private int index;

    public FravoriteSelectEvent(int index) {
        this.index = index;
    }
}
