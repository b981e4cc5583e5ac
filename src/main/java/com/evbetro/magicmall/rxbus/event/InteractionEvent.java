package com.evbetro.magicmall.rxbus.event;

/**
 * 交流事件
 */

public class InteractionEvent<T> extends Event<T> {
}
