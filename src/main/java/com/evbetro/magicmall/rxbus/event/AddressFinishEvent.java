package com.evbetro.magicmall.rxbus.event;

/**
 * 地址结束事件
 */

public class AddressFinishEvent<T> extends Event<T> {
}
