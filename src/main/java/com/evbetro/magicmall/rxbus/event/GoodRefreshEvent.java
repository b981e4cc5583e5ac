package com.evbetro.magicmall.rxbus.event;

/**
 * 商品刷新事件
 */

public class GoodRefreshEvent<T> extends Event<T> {
}
