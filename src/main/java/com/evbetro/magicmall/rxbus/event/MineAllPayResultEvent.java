package com.evbetro.magicmall.rxbus.event;

/**
 * 支付回调事件
 */

public class MineAllPayResultEvent<T> extends Event<T> {
}
