package com.evbetro.magicmall.rxbus.event;

/**
 * 授权事件
 */

public class AuthEvent<T> extends Event<T> {
}
