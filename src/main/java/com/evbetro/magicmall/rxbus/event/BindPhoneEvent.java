package com.evbetro.magicmall.rxbus.event;

/**
 * 绑定手机事件
 */

public class BindPhoneEvent<T> extends Event<T> {
}
