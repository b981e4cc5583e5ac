/*
 * Base event holding one optional payload of type T. setData returns the event so it can be built
 * inline, but the return type is the raw Event, so chained calls lose the type parameter.
 */
package com.evbetro.magicmall.rxbus.event;

/**
 * 事件
 */

public class Event<T> {
    /**
     * 事件携带的数据
     **/
    private T data;

    /** 获取事件携带的数据 **/
    public T getData() {
        return data;
    }

    /** 设置事件携带的数据 **/
    public Event setData(T data) {
        this.data = data;
        return this;
    }
}
