package com.evbetro.magicmall.rxbus.event;

/**
 * 资金变化事件
 */

public class MoneyChangeEvent<T> extends Event<T> {
}
