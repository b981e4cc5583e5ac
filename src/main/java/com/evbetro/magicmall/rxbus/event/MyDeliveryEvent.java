package com.evbetro.magicmall.rxbus.event;

/**
 * 我的送出事件
 */

public class MyDeliveryEvent<T> extends Event<T> {
}
